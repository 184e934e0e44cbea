// Stands in for Luban's (top.zibin.luban) OnCompressListener, a library no registry serves.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /**
     * Called on the main thread before compression starts.
     */
    void onStart();

    /**
     * Called on the main thread with the compressed file, or the original one when it is skipped.
     */
    void onSuccess(File file);

    /**
     * Called on the main thread when compression fails.
     */
    void onError(Throwable e);
}
