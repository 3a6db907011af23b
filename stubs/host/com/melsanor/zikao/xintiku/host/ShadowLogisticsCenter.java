/*
 * Stand-in for ARouter's Gradle plugin (arouter-register), which writes the route-table registration into the empty
 * hook LogisticsCenter.loadRouterMap() at build time. Under Robolectric there is no dex to scan, so this shadow
 * registers every ARouter$$Root$$*, ARouter$$Providers$$* and ARouter$$Interceptors$$* class found on the classpath.
 */
package com.melsanor.zikao.xintiku.host;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(className = "com.alibaba.android.arouter.core.LogisticsCenter", isInAndroidSdk = false)
public class ShadowLogisticsCenter {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    /**
     * Unlike registration written in at build time, this scans the classpath every time it runs. A
     * name found in several places is registered only once, and names go in alphabetical order
     * because they are gathered in a TreeSet.
     */
    @Implementation
    protected static void loadRouterMap() throws Exception {
        Class<?> center = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter");
        for (String name : tableClasses()) {
            ReflectionHelpers.callStaticMethod(center, "register", ReflectionHelpers.ClassParameter.from(String.class, name));
        }
    }

    private static TreeSet<String> tableClasses() throws Exception {
        TreeSet<String> names = new TreeSet<>();
        Enumeration<URL> places = ShadowLogisticsCenter.class.getClassLoader().getResources(ROUTES);
        while (places.hasMoreElements()) {
            URL place = places.nextElement();
            if ("jar".equals(place.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) place.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        add(names, e.nextElement().getName());
                    }
                }
            } else {
                String[] files = new File(place.toURI()).list();
                for (String file : files == null ? new String[0] : files) {
                    add(names, ROUTES + "/" + file);
                }
            }
        }
        return names;
    }

    private static void add(TreeSet<String> names, String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith(ROUTES + "/") && name.endsWith(".class")
                && (name.startsWith("ARouter$$Root$$") || name.startsWith("ARouter$$Providers$$")
                || name.startsWith("ARouter$$Interceptors$$"))) {
            names.add(path.replace('/', '.').substring(0, path.length() - ".class".length()));
        }
    }
}
