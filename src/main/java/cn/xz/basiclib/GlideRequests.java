/*
 * Narrows the builder-returning methods of Glide's RequestManager so they return GlideRequest,
 * which keeps chained calls on the project's typed request and option classes. The override of as
 * creates every GlideRequest. The other overrides call the base method and cast the result, and
 * the cast holds because the base class builds its requests through as. setRequestOptions wraps
 * plain RequestOptions into GlideOptions, so the stored defaults stay of that type.
 */
package cn.xz.basiclib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
    /**
     * Takes the same four collaborators as RequestManager and passes them through unchanged; no
     * state of its own is added.
     */
    public GlideRequests(
            @NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Specify the GlideOptions to use for this request type.
    @CheckResult
    @Override
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Every typed request starts here. The base class's asBitmap, asDrawable, asGif, asFile,
        // load and download variants reach this override, which is why their casts below succeed.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // The base method returns this same manager, so the downcast is to this object's own type
        // and chaining keeps GlideRequests.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // The base class stores these through the overridden setRequestOptions below, so the new
        // defaults end up as GlideOptions.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    // asBitmap
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The cast succeeds because the base asBitmap builds its request through the overridden
        // as.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    // asDrawable
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        // String models such as URLs or paths go through asDrawable, so the result is a Drawable
        // request; a null string is passed on as the model.
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        // A raw or drawable resource id goes through the same Drawable path as the other load
        // overloads.
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL url) {
        // The URL overload keeps the base deprecation and, like the others, yields a Drawable
        // request.
        return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        // Image bytes held in memory are loaded as a Drawable request.
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // Any model type the registered loaders accept is forwarded through the same Drawable
        // path.
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        // Builds a File request with download-only options and loads the model into it, so the
        // result is a file rather than a decoded image.
        return (GlideRequest<File>) super.download(model);
    }

    // setRequestOptions is overridden to ensure users always get GlideOptions, not RequestOptions
    // from generated methods like addListener().
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // A GlideOptions instance is stored as it is; any other options are copied onto a fresh
        // GlideOptions through apply. Either way the stored value is a GlideOptions.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> asFile() {
        // The File request comes from the overridden as, so the cast holds.
        return (GlideRequest<File>) super.asFile();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> downloadOnly() {
        // Same File request type as asFile, with the download-only options from the base class.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<GifDrawable> asGif() {
        // Animated GIF results get their own typed request through the overridden as.
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // An in-memory Bitmap model is loaded through the Drawable path like the other models.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        // An existing Drawable model is wrapped in a Drawable request so it gets the same options
        // and target handling.
        return (GlideRequest<Drawable>) super.load(drawable);
    }
}
