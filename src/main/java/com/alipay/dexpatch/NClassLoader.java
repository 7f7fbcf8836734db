/*
 * Replaces an application's PathClassLoader with an NClassLoader that searches the same dex files
 * and native library directories through its own rebuilt path list. inject calls
 * createInjectedLoader, which copies the original path list with recreatePathList, gives the copy
 * to the new loader and points the original list's definingContext at it. installClassLoader then
 * writes the new loader into the application's base context, package info, resources and current
 * thread. findClass sends this package's classes, classes named with the custom Application's name
 * as a prefix, and names that DexPatchContext selects back to the original loader.
 */
package com.alipay.dexpatch;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.alipay.dexpatch.util.DPReflectUtil;
import com.alipay.dexpatch.util.DPSystemUtil;

import dalvik.system.DexFile;
import dalvik.system.PathClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * 用自新的 ClassLoader 读取补丁文件
 *
 */
public class NClassLoader extends PathClassLoader {
    private final PathClassLoader originLoader;
    private String applicationClassName;
    private final DexPatchContext context;
    /**
     * Static, so each construction overwrites it for all instances; findClass reads it to decide
     * whether a failed lookup is retried in the original loader.
     */
    private static boolean afterAndroidQ = false;

    private NClassLoader(String dexPath, PathClassLoader originLoader, Application application, DexPatchContext context) {
        // The parent is the original loader's parent, not the original loader itself, so parent
        // delegation skips the original loader; it is reached only through the explicit calls in
        // findClass.
        super(dexPath, originLoader.getParent());
        this.originLoader = originLoader;
        // 如果有自定义的 application，也可以自己加载类
        String appClassName = application.getClass().getName();
        if (appClassName != null && !appClassName.equals("android.app.Application")) {
            // Left null for a plain android.app.Application, which turns off the name-prefix rule
            // in findClass.
            applicationClassName = appClassName;
        }
        this.context = context;
        afterAndroidQ = DPSystemUtil.isAfterAndroidQ();
        String pkgName = application.getPackageName();
    }

    /**
     * Builds a new object of originPathList's class whose defining loader is classLoader, by
     * joining the original dex file names and native library directories into path strings and
     * passing them to the four-argument constructor with a null optimized directory.
     */
    private static Object recreatePathList(Object originPathList, ClassLoader classLoader) throws IllegalAccessException, InstantiationException, NoSuchFieldException,
            NoSuchMethodException, InvocationTargetException {
        Object[] dexElements = (Object[]) DPReflectUtil.findField(originPathList, "dexElements").get(originPathList);
        List<File> nativeLibraryDirectories = (List<File>) DPReflectUtil
                .findField(originPathList, "nativeLibraryDirectories").get(originPathList);
        StringBuilder dexPathBuilder = new StringBuilder();
        boolean isFirstItem = true;
        Field dexFileField = DPReflectUtil.findField(dexElements.getClass().getComponentType(), "dexFile");
        for (Object dexElem : dexElements) {
            DexFile dexFile = (DexFile) dexFileField.get(dexElem);
            if (dexFile != null) {
                dexFile.getName();
                if (isFirstItem) {
                    isFirstItem = false;
                } else {
                    dexPathBuilder.append(File.pathSeparator);
                }
                // Elements with a null dexFile are skipped, so elements a.apk, null, b.apk give
                // "a.apk:b.apk" where File.pathSeparator is ":".
                dexPathBuilder.append(dexFile.getName());
            }
        }
        String dexPath = dexPathBuilder.toString();
        StringBuilder pathBuilder = new StringBuilder();
        isFirstItem = true;

        // Null directories are skipped the same way; an empty list yields an empty library path.
        for (File libFile : nativeLibraryDirectories) {
            if (libFile == null) {
                continue;
            }
            if (isFirstItem) {
                isFirstItem = false;
            } else {
                pathBuilder.append(File.pathSeparator);
            }
            pathBuilder.append(libFile.getAbsolutePath());
        }
        String libraryPath = pathBuilder.toString();

        Constructor<?> constructor = DPReflectUtil.findConstructor(originPathList, ClassLoader.class, String.class, String.class, File.class);
        return constructor.newInstance(classLoader, dexPath, libraryPath, null);
    }


    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        // Rules are checked in order: the package prefix, then the Application prefix, then the
        // context predicate; the first match loads through the original loader with its full
        // parent delegation.
        if (name != null && name.startsWith(DEX_PATCH_PREFIX)) {
            return originLoader.loadClass(name);
        }
        // A prefix test, so for an Application named x.App both x.App$1 and x.AppHelper go to the
        // original loader.
        if (applicationClassName != null && name != null && name.startsWith(applicationClassName)) {
            return originLoader.loadClass(name);
        }
        if (context != null && (context.loadByOriginClassLoader(0, name))) {
            return originLoader.loadClass(name);
        }
        //Android Q 及以上，找不到时回退到原始 loader
        if (afterAndroidQ) {
            // Before Q the ClassNotFoundException from super.findClass reaches the caller
            // unchanged.
            try {
                return super.findClass(name);
            } catch (ClassNotFoundException cne) {
                return originLoader.loadClass(name);
            }
        } else {
            return super.findClass(name);
        }
    }

    @Override
    public String findLibrary(String name) {
        return super.findLibrary(name);
    }

    /**
     * 创建自新的 ClassLoader 并进行动态 dex 补丁加载
     */
    private static NClassLoader createInjectedLoader(PathClassLoader originLoader,
                                                     Application application, DexPatchContext context) throws IllegalAccessException, InstantiationException,
            NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        // The empty dex path leaves this loader's list empty until its pathList field is replaced
        // below.
        NClassLoader patchLoader = new NClassLoader("", originLoader, application, context);
        Field javaClassLoaderPathList = DPReflectUtil.findField(originLoader, "pathList");
        Object originPathList = javaClassLoaderPathList.get(originLoader);
        // The copy is created with patchLoader as its defining context, so classes defined from it
        // belong to patchLoader.
        Object reCreateDexPathList = recreatePathList(originPathList, patchLoader);
        javaClassLoaderPathList.set(patchLoader, reCreateDexPathList);
        // The original list is repointed too, so classes it defines are also defined in
        // patchLoader.
        DPReflectUtil.findField(originPathList, "definingContext").set(originPathList, patchLoader);
        return patchLoader;
    }

    /**
     * Only a failure on the base context's mClassLoader is swallowed; any other missing field
     * throws, leaving the fields set before it already changed.
     */
    private static void installClassLoader(Application application,
                                           ClassLoader classLoader) throws IllegalAccessException, NoSuchFieldException {
        Context base = (Context) DPReflectUtil.findField(application, "mBase").get(application);
        try {
            DPReflectUtil.findField(base, "mClassLoader").set(base, classLoader);
        } catch (Throwable t) {

        }
        Object packageInfo = DPReflectUtil.findField(base, "mPackageInfo").get(base);
        DPReflectUtil.findField(packageInfo, "mClassLoader").set(packageInfo, classLoader);
        Resources res = application.getResources();
        DPReflectUtil.findField(res, "mClassLoader").set(res, classLoader);
        Object drawableInflater = DPReflectUtil.findField(res, "mDrawableInflater").get(res);
        if (drawableInflater != null) {
            DPReflectUtil.findField(drawableInflater, "mClassLoader").set(drawableInflater, classLoader);
        }
        Thread.currentThread().setContextClassLoader(classLoader);
    }

    private static final String DEX_PATCH_PREFIX = "com.alipay.dexpatch.";

    /**
     * Any reflection failure in either step is thrown to the caller; the returned loader is the
     * one that installClassLoader placed into the application.
     */
    public static NClassLoader inject(PathClassLoader originLoader, Application application,
                                      DexPatchContext context) throws IllegalAccessException, InstantiationException,
            NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        NClassLoader patchLoader = createInjectedLoader(originLoader, application, context);
        installClassLoader(application, patchLoader);
        return patchLoader;
    }
}
