/*
 * Maps cleaning categories to string keys and back, falling back to UNKNOWN for keys it does not
 * recognise.
 */
package clean.category

enum class CleanCategory(val key: String){
    // 未知
    UNKNOWN("unknown"),
    // 首次加速
    FIRST_BOOST("first_boost"),
    // 加速
    BOOST("boost"),
    // 清理
    CLEAN("clean"),
    // 降温
    COOL("cool"),
    // 省电
    BATTERY("battery"),
    // 网络加速
    NETWORK("network"),
    // 安全
    SECURITY("security"),
    // 通知栏清理
    NOTIFICATION("notification_cleaner"),
    // 深度加速
    DEEP_BOOST("deep_boost"),
    ;

    companion object {
        @JvmStatic
        fun fromKey(key: String): CleanCategory {
            return findByKey(key)
        }

        @JvmStatic
        fun all():Array<CleanCategory> {
            // Same order as the declarations, but built by hand, so a newly added constant shows
            // up here only if it is also added to this list.
            return arrayOf(
                UNKNOWN,
                FIRST_BOOST ,
                BOOST,
            CLEAN,
            COOL,
            BATTERY,
            NETWORK
            ,SECURITY,
            NOTIFICATION,
                DEEP_BOOST
            )
        }

        /**
         * Linear search over values() in which the first exact key match wins; an empty or unknown
         * key yields UNKNOWN. Example: "notification_cleaner" returns NOTIFICATION, while
         * "notification" returns UNKNOWN.
         */
        fun findByKey(key: String): CleanCategory {
            for (category in values()) {
                if (category.key == key)  return category
            }
            return UNKNOWN
        }

    }
}
