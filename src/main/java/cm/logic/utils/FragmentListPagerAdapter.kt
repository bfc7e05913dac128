/*
 * Gives a view pager a fixed list of fragments, one page per entry, in list order.
 */
package cm.logic.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentListPagerAdapter(
    val fragmentManager: FragmentManager,
    val behavior: Int,
    val list: List<Fragment>
) :
    FragmentPagerAdapter(fragmentManager, behavior) {
    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Fragment {
        // Positions come from 0 up to getCount minus one.
        return list[position]
    }
}
