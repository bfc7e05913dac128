package app.junk

import base.util.FileUtils

/**
 * Cleaner that hands its path to FileUtils.delete, passing false.
 */
class PathCleaner : JunkCleaner() {
    override fun clean() {
        FileUtils.delete(path, false)
    }
}
