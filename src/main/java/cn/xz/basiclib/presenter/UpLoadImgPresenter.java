/*
 * Compresses each image with Luban and then uploads the result as a multipart request through
 * Retrofit, reporting each image's outcome to the view. On a successful compression the file is
 * handed to startUpload, which enqueues the call. The loading dialog is shown when compression
 * starts and dismissed on every ending: compression error, upload response or network failure.
 * View calls are skipped while detachView has cleared the view.
 */
package cn.xz.basiclib.presenter;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.xz.basiclib.XZApplication;
import cn.xz.basiclib.api.BaseApi;
import cn.xz.basiclib.bean.UpLoadImgBean;
import cn.xz.basiclib.util.ImagePathUtil;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Description   :上传图片
 */
public class UpLoadImgPresenter implements UpLoadImgContract.myPresenter {
    private UpLoadImgContract.myView myView;

    @Override
    public void upLoadImg(String path) {
        luban(path);
    }

    @Override
    public void moreUpLoadImg(List<String> list) {
        // Each path starts its own compression and upload, so results arrive per image in
        // completion order, not list order. The first image to finish calls dismissLoadingDialog
        // while others may still be running.
        for (int i = 0; i < list.size(); i++){
            luban(list.get(i));
        }
    }

    private void luban(String path) {
            // The path string is parsed as a Uri and resolved through ImagePathUtil before
            // loading. The filter returns false, skipping compression, for an empty path or one
            // ending in .gif in any letter case; for example, "photo.GIF" lowercases to
            // "photo.gif" and is excluded.
            Luban.with(XZApplication.getContext())
                    .load(ImagePathUtil.getImageAbsolutePath(XZApplication.getContext(), Uri.parse(path))) // 传入要压缩的图片
                    .ignoreBy(100) // 忽略不压缩图片的大小
                    .filter(filePath -> !(TextUtils.isEmpty(filePath) || filePath.toLowerCase().endsWith(".gif")))
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                            if (myView == null) {
                                return;
                            }
                            // 压缩开始前调用，可以在方法内启动 loading UI
                                myView.showLoadingDialog();
                        }

                        // onSuccess does not check myView, so the upload still runs after
                        // detaching; only its callbacks drop the result.
                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            startUpload(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (myView == null) {
                                return;
                            }
                            // 当压缩过程出现问题时调用
                            myView.upLoadImgFail("图片压缩异常，请重试...");
                            myView.dismissLoadingDialog();
                        }
                    })
                    .launch();
    }



    /**
     * 压缩后进行上传
     * @param file
     */
    private void startUpload(File file) {
        // The body is always labelled image/png whatever the compressed file's format, and is sent
        // under the form field name file with the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        BaseApi.getApiService().uploadImg(part).enqueue(new Callback<UpLoadImgBean>() {
            @Override
            public void onResponse(Call<UpLoadImgBean> call, Response<UpLoadImgBean> response) {
                if (myView == null) {
                    return;
                }
                UpLoadImgBean body = response.body();
                // Retrofit gives a null body for a non-2xx reply, which falls to the else branch
                // with the fixed fallback message; a body with a non-zero code reports the
                // server's message instead.
                if (body != null && body.getCode()==0){
                    myView.upLoadImgSuccess(body.getData());
                    myView.dismissLoadingDialog();
                }else{
                    myView.dismissLoadingDialog();
                    myView.upLoadImgFail(body != null ? body.getMsg() : "图片上传异常，请重试...");
                }
            }

            @Override
            public void onFailure(Call<UpLoadImgBean> call, Throwable t) {
                if (myView == null) {
                    return;
                }
                        //请求错误的情况
                myView.upLoadImgFail("图片上传异常，请重试...");
                myView.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void attachView(@NonNull UpLoadImgContract.myView view) {
        myView = view;
    }

    @Override
    public void detachView() {
        myView = null;

    }
}
