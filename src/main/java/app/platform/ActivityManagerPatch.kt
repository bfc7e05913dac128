/*
 * On Android 7.0 through 9, wraps the process's cached IActivityManager in a dynamic proxy so that
 * exceptions from its reportSizeConfigurations call are dropped instead of propagated.
 * hookActivityManager finds the android.util.Singleton that holds the interface, reading it from
 * ActivityManagerNative on 7.x and from ActivityManager on 8 and 9. It then replaces that
 * Singleton's mInstance with a proxy whose ProxyHandler forwards every call to the original
 * object.
 */
package app.platform

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.os.Build
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

object ActivityManagerPatch {

    /**
     * On API 24..28 replaces the IActivityManager singleton with a proxy that
     * swallows exceptions thrown by reportSizeConfigurations.
     */
    @SuppressLint("PrivateApi")
    fun hookActivityManager() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return
        }
        // Any reflection failure, such as a missing class or field or denied access, is caught
        // below and leaves the original instance in place.
        try {
            val singletonClass = Class.forName("android.util.Singleton")
            val singleton = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                findSingletonInActivityManagerNative(singletonClass)
            } else {
                findSingletonInActivityManager(singletonClass)
            }
            // If no static field of the Singleton type is found, nothing is patched.
            if (singleton == null) {
                return
            }
            val mInstance = singletonClass.getDeclaredField("mInstance")
            mInstance.isAccessible = true
            val instance = mInstance.get(singleton)
            // A null mInstance leaves the Singleton untouched.
            if (instance == null) {
                return
            }
            val handler = ProxyHandler(instance)
            val activityManagerClass = Class.forName("android.app.IActivityManager")
            // The proxy implements only IActivityManager and is defined in that interface's class
            // loader, so it can stand in wherever the cached instance is used through that
            // interface.
            val proxyInstance = Proxy.newProxyInstance(activityManagerClass.classLoader, arrayOf(activityManagerClass), handler)
            mInstance.set(singleton, proxyInstance)
        } catch (e: Throwable) {
            // hooking is best effort
        }
    }

    /**
     * Returns the value of the first static field of ActivityManager whose declared type is
     * exactly the given class, or null if none matches.
     */
    fun findSingletonInActivityManager(clazz: Class<*>): Any? {
        for (field in ActivityManager::class.java.declaredFields) {
            if (field.type == clazz) {
                field.isAccessible = true
                return field.get(null)
            }
        }
        return null
    }

    /**
     * Same search as findSingletonInActivityManager but over ActivityManagerNative; if that class
     * is absent, Class.forName throws and the caller's catch absorbs it.
     */
    @SuppressLint("PrivateApi")
    fun findSingletonInActivityManagerNative(clazz: Class<*>): Any? {
        val activityManagerNativeClass = Class.forName("android.app.ActivityManagerNative")
        for (field in activityManagerNativeClass.declaredFields) {
            if (field.type == clazz) {
                field.isAccessible = true
                return field.get(null)
            }
        }
        return null
    }

    class ProxyHandler(val target:Any): InvocationHandler {

        override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
            // A null args array, as for a no-argument call, becomes an empty one; for
            // reportSizeConfigurations any Exception, including the wrapping
            // InvocationTargetException, turns into a null return, while every other method lets
            // exceptions propagate.
            return if ("reportSizeConfigurations" == method.name) {
                try {
                    method.invoke(target, *(args ?: emptyArray()))
                } catch (e: Exception) {
                    null
                }
            } else method.invoke(target, *args ?: emptyArray())

        }

    }


}
