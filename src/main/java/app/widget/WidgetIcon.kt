/*
 * Pair of an icon resource id and a color, exposed through getters.
 */
package app.widget

data class WidgetIcon(private val icon: Int, private val color: Int) {

    fun getIcon() = this.icon

    fun getColor() = this.color

}
