// Stand-in for mPaaS com.alipay.dexpatch.DexPatchContext (not served): the patch loaders ask it
// whether a class must still come from the original class loader.
package com.alipay.dexpatch;

public interface DexPatchContext {
    boolean loadByOriginClassLoader(int type, String className);
}
