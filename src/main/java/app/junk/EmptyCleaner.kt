/*
 * Cleaner whose clean override does nothing, so any junk stays in place.
 */
package app.junk

class EmptyCleaner : JunkCleaner() {
    override fun clean() {
    }
}
