package app.junk

import base.util.FileUtils as FileUtil

/**
 * Cleaner that hands its path to FileUtil.delete, passing false.
 */
class PathCleaner : JunkCleaner() {
    override fun clean() {
        FileUtil.delete(path, false)
    }
}
