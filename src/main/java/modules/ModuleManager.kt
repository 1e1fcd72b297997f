/*
 * Starts ARouter. init registers the route classes found on the class path and only then calls
 * ARouter.init. enableLog and enableDebug have effect only when called before init.
 */
package modules

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.Consts
import java.io.File
import java.net.JarURLConnection

/**
 * The module router's start (ARouter). ARouter finds its generated route classes by scanning the
 * APK's dex files; where there are none (a JVM host), the generated Root/Providers/Interceptors
 * classes are registered from the class path before init, as ARouter's register plugin does.
 */
object ModuleManager {
    fun enableLog() = ARouter.openLog()

    fun enableDebug() = ARouter.openDebug()

    fun init(application: Application) {
        // register is private, so it is looked up by name and made accessible; if it were renamed,
        // this line would throw NoSuchMethodException.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        // register is static, hence the null receiver.
        generatedRouteClasses(application.classLoader).forEach { register.invoke(null, it) }
        ARouter.init(application)
    }

    private fun generatedRouteClasses(loader: ClassLoader): List<String> {
        // Resource lookups use slash paths, so the package name is converted first.
        val dir = Consts.ROUTE_ROOT_PAKCAGE.replace('.', '/')
        // A sorted set drops names found in several class-path entries and keeps the registration
        // order stable.
        val names = sortedSetOf<String>()
        // Directories are listed and jars are walked for direct children of the package; other URL
        // protocols are skipped.
        for (url in loader.getResources(dir)) {
            when (url.protocol) {
                "file" -> File(url.toURI()).list()?.forEach { names += it }
                "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().asSequence()
                    .map { it.name }
                    .filter { it.startsWith("$dir/") && it.indexOf('/', dir.length + 1) < 0 }
                    .forEach { names += it.substringAfterLast('/') }
            }
        }
        // The escapes give literal dollar signs. For example, ARouter$$Root$$app.class matches and
        // becomes the root package name plus .ARouter$$Root$$app.
        val prefixes = listOf("Root", "Providers", "Interceptors").map { "ARouter\$\$$it\$\$" }
        return names.filter { n -> n.endsWith(".class") && prefixes.any { n.startsWith(it) } }
            .map { Consts.ROUTE_ROOT_PAKCAGE + "." + it.removeSuffix(".class") }
    }
}
