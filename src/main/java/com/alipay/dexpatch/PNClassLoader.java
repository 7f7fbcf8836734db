/*
 * Loads a patch dex file through two cooperating loaders and installs the result as the
 * application's class loader. createPatchLoader makes a plain PathClassLoader, copies the original
 * path list into it without dex files under the app's package path, adds the patch dex elements,
 * and sets a PNClassLoader as its parent. Because loadClass consults the parent first, every
 * lookup on the installed loader passes through PNClassLoader.findClass, which sends this
 * package's classes, the custom Application's classes and names chosen by DexPatchContext to the
 * original loader. On Android Q and later it then searches the patch loader's own path list
 * reflectively. inject installs the patch loader and, on supported versions, reports the patch
 * file for profiling.
 */
package com.alipay.dexpatch;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.alipay.dexpatch.util.DPLogger;
import com.alipay.dexpatch.util.DPReflectUtil;
import com.alipay.dexpatch.util.DPSystemUtil;

import dalvik.system.DexFile;
import dalvik.system.PathClassLoader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用自新的 ClassLoader 读取补丁文件
 *
 */
public class PNClassLoader extends PathClassLoader {

    private static final String TAG = "DexP.PNClassLoader";

    private final PathClassLoader originLoader;
    private final DexPatchContext context;
    private String applicationClassName;
    /**
     * Static, so each construction overwrites it for all instances.
     */
    private static boolean afterAndroidQ = false;

    /**
     * Static and set in the constructor; recreatePathList reads it, so a PNClassLoader must be
     * constructed before the path list is rebuilt, which is the order createPatchLoader keeps.
     */
    private static String packageName = "";

    /**
     * The patch loader whose parent this instance becomes; findClass searches it directly on
     * Android Q and later.
     */
    private PathClassLoader delegateLoader = null;
    /**
     * Stays null if the lookup in the constructor fails; the Q branch of findClass then throws
     * inside its try and falls back to the original loader.
     */
    private Method findClassMethod = null;

    private PNClassLoader(String dexPath, PathClassLoader originLoader, PathClassLoader delegateLoader
            , Application application, DexPatchContext context) {
        // Parented to the original loader's parent, so delegation skips the original loader and
        // reaches it only through findClass.
        super(dexPath, originLoader.getParent());
        this.originLoader = originLoader;
        // 如果有自定义的 application，也可以自己加载类
        String appClassName = application.getClass().getName();

        if (appClassName != null && !appClassName.equals("android.app.Application")) {
            applicationClassName = appClassName;
        }
        this.context = context;
        afterAndroidQ = DPSystemUtil.isAfterAndroidQ();
        packageName = application.getPackageName();
        this.delegateLoader = delegateLoader;
        try {
            // Looked up reflectively because findClass is protected in ClassLoader and cannot be
            // called on another instance.
            findClassMethod = DPReflectUtil.findMethod(delegateLoader, "findClass", String.class);
        } catch (Throwable throwable) {

        }
    }

    /**
     * Same rebuild as in NClassLoader, except that dex files whose name contains "/" followed by
     * the package name are left out of the new dex path.
     */
    private static Object recreatePathList(Object originPathList, ClassLoader classLoader) throws IllegalAccessException, InstantiationException, NoSuchFieldException,
            NoSuchMethodException, InvocationTargetException {
        Object[] dexElements = (Object[]) DPReflectUtil.findField(originPathList, "dexElements").get(originPathList);
        List<File> nativeLibraryDirectories = (List<File>) DPReflectUtil
                .findField(originPathList, "nativeLibraryDirectories").get(originPathList);
        StringBuilder dexPathBuilder = new StringBuilder();
        Field dexFileField = DPReflectUtil.findField(dexElements.getClass().getComponentType(), "dexFile");
        boolean isFirstItem = true;
        for (Object dexElem : dexElements) {
            DexFile dexFile = (DexFile) dexFileField.get(dexElem);
            if (dexFile != null) {
                String dexFileName = dexFile.getName();
                // With packageName "x.y", a dex named "/data/app/x.y-1/base.apk" contains "/x.y"
                // and is dropped, while a dex in an unrelated directory is kept.
                if (dexFileName.contains("/" + packageName)) {
                    DPLogger.i(TAG, "recreateDexPathList ignore dexFileName=" + dexFileName);
                    continue;//跳过当前包名路径下的 dex
                }
                if (isFirstItem) {
                    isFirstItem = false;
                } else {
                    dexPathBuilder.append(File.pathSeparator);
                }
                dexPathBuilder.append(dexFile.getName());
            }
        }

        String dexPath = dexPathBuilder.toString();
        StringBuilder pathBuilder = new StringBuilder();
        isFirstItem = true;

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
        // Rules are checked in order, and the first match loads through the original loader with
        // its full parent delegation.
        if (name != null && name.startsWith(DEX_PATCH_PREFIX)) {
            return originLoader.loadClass(name);
        }
        // A prefix test, so x.App$1 and x.AppHelper also match an Application named x.App.
        if (applicationClassName != null && name != null && name.startsWith(applicationClassName)) {
            return originLoader.loadClass(name);
        }
        if (context != null && (context.loadByOriginClassLoader(0, name))) {
            //走origin loader去加载
            return originLoader.loadClass(name);
        }
        //Android Q 及以上交给 delegateLoader 查找
        if (afterAndroidQ) {
            try {
                // Calls findClass rather than loadClass, so the delegate's parent, which is this
                // loader, is not consulted again and the lookup cannot loop back here. Any
                // invocation failure, including an InvocationTargetException wrapping
                // ClassNotFoundException, leads to the original loader.
                return (Class<?>) findClassMethod.invoke(delegateLoader, name);
            } catch (Exception cne) {
                //失败时回退到原始 loader
                return originLoader.loadClass(name);
            }
        } else {
            // Before Q the search uses this loader's own path list, which was built from the empty
            // dex path passed in createPatchLoader.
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
    private static PathClassLoader createPatchLoader(PathClassLoader originLoader,
                                                     Application application, DexPatchContext context,
                                                     File patchFile, File optimizedDirectory) throws IOException, IllegalAccessException,
            InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        // Starts with a null parent; the parent field is set to patchClassLoader only after the
        // dex elements are in place.
        PathClassLoader patchLoader = new PathClassLoader("", null);
        PNClassLoader patchClassLoader = new PNClassLoader("", originLoader, patchLoader, application, context);
        Field originPathListField = DPReflectUtil.findField(originLoader, "pathList");
        Object originPathList = originPathListField.get(originLoader);
        // The rebuilt list has patchLoader as its defining context and omits the package-path dex
        // files.
        Object reCreateDexPathList = recreatePathList(originPathList, patchLoader);
        originPathListField.set(patchLoader, reCreateDexPathList);
        // The original list is repointed as well, so classes it defines are defined in
        // patchLoader.
        DPReflectUtil.findField(originPathList, "definingContext").set(originPathList, patchLoader);
        //把补丁 dex 追加到 dexElements
        injectDexElements(patchLoader, patchFile.getCanonicalPath(), optimizedDirectory);
        //把 PNClassLoader 设为 patchLoader 的 parent
        DPReflectUtil.findField(patchLoader, "parent").set(patchLoader, patchClassLoader);
        return patchLoader;
    }

    /**
     * Same installation as in NClassLoader: only a failure on the base context's mClassLoader is
     * swallowed, and any other missing field throws after earlier fields have already been
     * changed.
     */
    private static void installClassLoader(Application application,
                                           ClassLoader classLoader) throws IllegalAccessException, NoSuchFieldException {

        Context base = (Context) DPReflectUtil.findField(application, "mBase").get(application);
        try {
            //这部分假如失败了，也不崩溃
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
     * Returns the plain patch loader, not the PNClassLoader, because the patch loader is the one
     * installed into the application; errors from injectDexElements arrive unchecked through
     * sneakyThrow.
     */
    public static PathClassLoader inject(PathClassLoader originLoader, Application application,
                                         DexPatchContext context, File patchFile, File optimizedDirectory) throws IOException, IllegalAccessException, InstantiationException,
            NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        PathClassLoader patchLoader = createPatchLoader(originLoader, application, context, patchFile, optimizedDirectory);
        installClassLoader(application, patchLoader);
        // Receives the path as given, while the dex elements were built from the canonical path.
        reportSecondaryDex(patchFile.getPath());
        return patchLoader;
    }

    /**
     * Acts only from API 26 up to just before Q. It fetches the DexLoadReporter singleton and
     * passes the patch path both as the dex path and as the only array element; any Throwable is
     * logged and not rethrown.
     */
    private static void reportSecondaryDex(String outputPath) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        if (afterAndroidQ) return; //android Q需要跳过
        try {
            Class<?> dexReporterCls = Class.forName("android.app.DexLoadReporter");
            Method getInstanceMethod = DPReflectUtil.findMethod(dexReporterCls, "getInstance");
            Object reporterObj = getInstanceMethod.invoke(null);
            Method reportMethod = DPReflectUtil.findMethod(reporterObj, "registerSecondaryDexForProfiling",
                    String.class, String[].class);
            reportMethod.invoke(reporterObj, outputPath, new String[]{outputPath});

        } catch (Throwable t) {
            DPLogger.printStackTrace(TAG, t, "exception");
        }
    }


    private static void injectDexElements(ClassLoader classLoader, String path, File optDir) {
        try {
            // Works on classLoader's own pathList, which for createPatchLoader is the rebuilt
            // copy, so the original loader's list is not extended.
            Field pathListField = DPReflectUtil.findField(classLoader, "pathList");
            Object pathList = pathListField.get(classLoader);
            ArrayList<IOException> exceptions = new ArrayList<>();
            ArrayList<File> files = new ArrayList<>();
            files.add(new File(path));
            Object[] elements = makeElements(pathList, files, optDir, exceptions, classLoader);
            // The new elements are merged into dexElements before the collected exceptions are
            // checked, so they stay in place even when an IOException is then thrown.
            DPReflectUtil.expandFieldArray(pathList, "dexElements", elements);
            // Only the first collected IOException is thrown, after it is logged; any later ones
            // are not logged.
            if (exceptions.size() > 0) {
                Iterator<IOException> it = exceptions.iterator();
                while (it.hasNext()) {
                    IOException ioException = it.next();
                    DPLogger.printStackTrace(TAG, ioException, "Exception in makeDexElements");
                    throw ioException;
                }
            }
        } catch (Throwable throwable) {
            // Rethrows the original Throwable without wrapping, although the method declares no
            // checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Invokes makeDexElements(List, File, List, ClassLoader) on the path list; per-file
     * IOExceptions are added to exceptions for the caller to inspect.
     */
    private static Object[] makeElements(Object instance, ArrayList<File> arrayList, File optimizedDirectory, ArrayList<IOException> exceptions,
                                         ClassLoader loader) throws IllegalAccessException, InvocationTargetException {
        Object[] object = null;
        Method makeDexElementsMethod = null;
        try {
            makeDexElementsMethod = DPReflectUtil.findMethod(instance, "makeDexElements", new Class[]{
                    List.class, File.class, List.class, ClassLoader.class});
        } catch (NoSuchMethodException e) {
            DPLogger.e(TAG, "NoSuchMethodException: makeDexElements(List,File,List,ClassLoader) failure");
        }

        object = (Object[]) makeDexElementsMethod.invoke(instance, arrayList, optimizedDirectory, exceptions, loader);
        return object;
    }


    /**
     * The cast to T is erased, so the original throwable is thrown unchanged; T is inferred as
     * RuntimeException at the call site, and the return type lets callers write "throw
     * sneakyThrow(t)" to end a branch.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
