/*
 * Previews a chosen local image file and, on save, uploads it as the user's avatar. The file is
 * compressed on a background thread, the server is asked for an upload URL and headers, the
 * compressed file is PUT to that URL, and the URL is then reported back to the server. On success
 * the URL is stored through AccountUtils and returned to the caller as an activity result. Every
 * failure path dismisses the progress dialog and shows the same failure toast. Each network step
 * checks isFinishing first, so leaving the screen ends the chain at the next step.
 */
package com.melsanor.zikao.xintiku.ui.main.profileSetting;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvetia.core.device.ApiConfig;
import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.JsonObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.AppUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.image.ImageCompressor;
import com.melsanor.zikao.xintiku.R;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class UploadAvatarActivity extends AppCompatActivity {

    private SimpleDraweeView backImage;
    /**
     * Holds a local file path from the intent extra; used both for the preview URI and for the
     * File uploaded on save.
     */
    private String avatarUrl;
    /**
     * Preview decode size in pixels: 300 dp converted for the device density.
     */
    private int size;
    private TextView saveButton;
    private ImageView backButton;
    /**
     * Replaced on each save; the previous dialog is dismissed first so two never show at once.
     */
    private Dialog progressDialog;
    private Uri avatarUri;

    private void uploadAvatar(final File file) {

        // Runs on the executor thread after compression, by which time the screen may have closed.
        if (isFinishing()) {
            return;
        }

        JsonObjectCallback callback = new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                // The reply should carry uploadUrl and an optional header map; putFileToUrl checks
                // both before uploading.
                putFileToUrl(jsonObject, file);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                dismissProgress();
                ToastUtils.showToast(UploadAvatarActivity.this, "上传头像失败，请稍后重试");
            }
        };

        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        // Asks only for a destination; the file itself is sent later by putFileToUrl.
        builder.setResolvedUrl(ApiConfig.getBaseUrl() + "login/um/uploadAvatarUrl");
        builder.addAppInfo(UploadAvatarActivity.this);
        builder.build().execute(callback);
    }

    private void startUpload(File file) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(UploadAvatarActivity.this);
        ((ProgressDialog) progressDialog).setMessage("上传中......");
        progressDialog.show();
        // Compression and the first request run off the main thread, and the dialog stays up until
        // a failure path dismisses it or the activity finishes.
        uploadFileAsync(file);
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Skipped once the activity is finishing.
            if (!isFinishing()) {
                progressDialog.dismiss();
            }
        }
    }

    private void readIntent() {
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        size = (int) AppUtils.dpToPx(this, 300.0F);
        // Builds a file-scheme URI from the raw path, which Fresco loads for the preview.
        avatarUri = new Uri.Builder().scheme("file").path(avatarUrl).build();
    }

    private void bindViews() {
        backImage = (SimpleDraweeView) findViewById(R.id.activity_upload_avatar_iv_back);
        saveButton = findViewById(R.id.tv_save);
        backButton = findViewById(R.id.actionbarButtonBack);
    }

    private void bindListeners() {
        backButton.setOnClickListener(view -> finish());
        // A new File is built from the original path on each tap; the compressed copy is made
        // later on the executor thread.
        saveButton.setOnClickListener(view -> startUpload(new File(avatarUrl)));
    }

    private void setupAvatar() {
        if (avatarUri == null || avatarUri.getPath() == null) {
            return;
        }

        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(avatarUri);
        // Asks Fresco to downsample toward size x size; for example, 300 dp becomes 900 px on a
        // 3x-density screen.
        request.setResizeOptions(new ResizeOptions(size, size));
        //设置请求参数
        ImageRequest imageRequest = request.build();
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        // Passing the old controller lets Fresco reuse it rather than build a fresh one.
        builder.setOldController(backImage.getController());
        builder.setImageRequest(imageRequest);
        PipelineDraweeController controller = (PipelineDraweeController) builder.build();
        backImage.setController(controller);
    }

    private void initViews() {
        setupAvatar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_avatar_activity);
        // Views are bound and the intent read before initViews, because setupAvatar needs
        // backImage, avatarUri and size.
        bindViews();
        readIntent();
        initViews();
        bindListeners();
    }

    private void uploadFileAsync(final File file) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.submit(() -> {
            // The compressed File, not the original, is what gets uploaded.
            ImageCompressor compressor = new ImageCompressor.ImageCompressorBuilder(file).build();
            File compressed = compressor.compress();
            uploadAvatar(compressed);
        });
    }

    private void saveAvatarUrl(String imageUrl) {
        if (isFinishing()) {
            return;
        }
        JsonObjectCallback callback = new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                // Stores the upload URL as the new image URL and hands it back to the caller under
                // the avatarUrl extra with RESULT_OK.
                AccountUtils.setImageUrl(UploadAvatarActivity.this, imageUrl);
                AccountUtils.resetSessionTime();
                Intent intent = new Intent(UploadAvatarActivity.this, ProfileSettingActivity.class);
                intent.putExtra("avatarUrl", imageUrl);
                setResult(Activity.RESULT_OK, intent);
                finish();
                ToastUtils.showToast(UploadAvatarActivity.this, "头像保存成功");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgress();
                ToastUtils.showToast(UploadAvatarActivity.this, "上传头像失败，请稍后重试");
            }
        };

        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl(ApiConfig.getBaseUrl() + "login/um/uploadedFiles");
        // The server is told the same URL the PUT just succeeded on.
        builder.putObject("url", imageUrl);
        builder.addUserId(UploadAvatarActivity.this);
        builder.addAppInfo(UploadAvatarActivity.this);
        builder.build().execute(callback);
    }

    /**
     * 把头像图片文件上传到指定的url
     *
     * @param jsonObject 服务端返回的包含uploadUrl与header的json
     * @param file       要上传的文件
     */
    public void putFileToUrl(JSONObject jsonObject, File file) {

        if (isFinishing()) {
            return;
        }
        // A null reply, or one without uploadUrl, ends the chain with the standard failure toast.
        if (jsonObject == null) {
            dismissProgress();
            ToastUtils.showToast(this, "上传头像失败，请稍后重试");
            return;
        }
        String uploadUrl = jsonObject.optString("uploadUrl");
        JSONObject header = jsonObject.optJSONObject("header");
        if (TextUtils.isEmpty(uploadUrl)) {
            dismissProgress();
            ToastUtils.showToast(this, "上传头像失败，请稍后重试");
            return;
        }

        // A dedicated client with a 20 s connect timeout, a 300 s read timeout and retry on
        // connection failure.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().connectTimeout(20000, TimeUnit.MILLISECONDS).
                readTimeout(300000, TimeUnit.MILLISECONDS).
                retryOnConnectionFailure(true);
        // Debug builds add Stetho network inspection and request logging.
        if (AppUtils.isDebuggable(this)) {
            clientBuilder.addNetworkInterceptor(new com.facebook.stetho.okhttp3.StethoInterceptor());
            clientBuilder.addInterceptor(new com.zhy.http.okhttp.log.LoggerInterceptor("okhttp_log"));
        }
        final OkHttpClient client = clientBuilder.build();

        // No media type is given, so the raw file bytes form the PUT body.
        RequestBody requestBody = RequestBody.create(null, file);
        Request.Builder builder = new Request.Builder().url(uploadUrl).put(requestBody);
        if (header != null) {
            // Each header entry becomes a request header with its value taken as a string; for
            // example, {"x":1} adds "x: 1".
            Iterator<String> iterator = header.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = header.optString(key);
                builder.addHeader(key, value);
            }
        }

        Request request = builder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
                ToastUtils.showToast(UploadAvatarActivity.this, "上传头像失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only status 200 counts as success; any other code, even another 2xx, shows the
                // failure toast.
                if (response.code() == 200) {
                    // Runs on OkHttp's callback thread and starts the final request.
                    saveAvatarUrl(uploadUrl);
                } else {
                    dismissProgress();
                    ToastUtils.showToast(UploadAvatarActivity.this, "上传头像失败，请稍后重试");
                }
            }
        });
    }

}
