/*
 * A profile settings screen binds ProfileSettingViewModel through data binding and sends edits to
 * ProfileSettingPresenter: signature, gender, region, birthday, the graduate flag and the avatar.
 * Avatar changes move through a chain of request codes. A camera capture (1) or a GalleryFinal
 * pick (1001) leads to a forced square crop (1002), and the crop's output path goes to
 * UploadAvatarActivity (2). Camera access is gated by CameraPermissionHelper; its settings-screen
 * fallback comes back on 1001, and that reruns the check. The birthday picker reuses the
 * province/city picker. Its Province list is parsed once from an asset by a background task and
 * cached in the provinces field.
 */
package com.melsanor.zikao.xintiku.ui.main.profileSetting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.utils.Utils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.zenvetia.core.greendao.entity.City;
import com.zenvetia.core.greendao.entity.County;
import com.zenvetia.core.greendao.entity.Province;
import com.zenvetia.core.ui.FrescoImageLoader;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.wheelAdapter.TextWheelAdapter;
import com.zenvetia.core.ui.customView.picker.CityPickerDialog;
import com.zenvetia.core.ui.customView.picker.OnePickerDialog;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.AppUtils;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.BaseSelectDialog;
import com.zenvetia.core.utils.CollectionUtils;
import com.zenvetia.core.utils.FileUriUtils;
import com.zenvetia.core.utils.GalleryThemeHolder;
import com.zenvetia.core.utils.StreamReader;
import com.zenvetia.core.utils.ToastUtils;
import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.databinding.ActivityProfileSettingBinding;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import permissions.dispatcher.PermissionRequest;

/**
 * Registers the activity with ARouter under this path, so it can be opened by path string.
 */
@Route(path = "/bbs/personalsettingactivity")
public class ProfileSettingActivity extends BaseActivity implements ProfileSettingView {
    /**
     * openCamera sets this before launching the capture, and the request-code-1 result reads it.
     * If it is null at that point, the result is ignored.
     */
    private File cameraPhotoFile;

    /**
     * The task shows a progress dialog, parses the asset into the shared provinces list off the
     * main thread, then opens the birthday picker on the main thread.
     */
    private class BirthdayOptionsLoadTask extends AsyncTask<Integer, Integer, Boolean> {
        Dialog progressDialog;

        public BirthdayOptionsLoadTask(Context context) {
            progressDialog = AppUtils.createProgressDialog(context, "请稍等...", true, 0);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            progressDialog.dismiss();
            // The Boolean result is not read; an empty list is the failure signal. That covers a
            // parse that failed before adding anything, or a list that onDestroy has nulled.
            if (CollectionUtils.isEmpty(provinces)) {
                ToastUtils.showToast(ProfileSettingActivity.this, "数据初始化失败");
                return;
            }
            String birthday = AccountUtils.getBirthday(ProfileSettingActivity.this);
            Province defaultProvince = new Province();
            City defaultCity = new City();
            // A stored birthday such as "2000-05-01" gives default names "2000年" and "05月". This
            // path only checks for a dash, while showAgePicker requires at least two split parts.
            if (birthday != null && birthday.contains("-")) {
                String[] yearMonth = birthday.split("-");
                defaultProvince.setAreaName(yearMonth[0] + "年");
                defaultCity.setAreaName(yearMonth[1] + "月");

            }
            showBirthdayPicker(defaultProvince, defaultCity);
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Integer... integers) {
            InputStream inputStream = null;
            try {
                inputStream = getResources().getAssets().open("address.txt");
                String string = StreamReader.readStream(inputStream, "UTF-8");
                JSONArray jsonArray = new JSONArray(string);
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // onDestroy sets provinces to null, so a task that finishes after the activity
                    // is gone adds nothing.
                    if (provinces != null) {
                        Province province = gson.fromJson(jsonArray.optString(i), Province.class);
                        provinces.add(province);
                    }
                }
                return true;
            } catch (Exception e) {
                // Any IO, JSON or Gson error returns false, but the provinces already added stay
                // in the list.
                return false;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
            }

        }
    }

    private String createCameraPhotoName() {
        // The millisecond timestamp keeps file names distinct between captures.
        return "IMG_CAMERA_PHOTO" + System.currentTimeMillis() + ".jpg";
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String cameraPhotoName = createCameraPhotoName();
        // The photo goes in the external storage root. FileUriUtils turns the file into a Uri the
        // camera app is granted permission to write to.
        cameraPhotoFile = new File(Environment.getExternalStorageDirectory(), cameraPhotoName);
        Uri photoUri = FileUriUtils.INSTANCE.getFileUri(this, cameraPhotoFile);
        //1. 给目标应用一个临时授权
        FileUriUtils.INSTANCE.grantUriPermissions(this, intent);
        //2. 将拍照结果保存至cameraPhotoFile的Uri中
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Request code 1 is handled in onActivityResult, which sends the saved file on to editing
        // and cropping.
        startActivityForResult(intent, 1);
    }

    private void bindGraduateSwitch() {
        viewModel.showGraduate.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Keeps the switch in step with the view model. When the checked state actually
                // changes, setChecked also fires the listener below, which calls the presenter.
                binding.showGraduateSwitch.setChecked(viewModel.showGraduate.get());
            }
        });
        binding.showGraduateSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.updateShowCollege(isChecked));
    }

    /**
     * A package-private wrapper so classes other than this one can start a camera capture.
     */
    void launchCamera() {
        openCamera();
    }

    @Override
    public void showSignatureDialog() {
        // The input is pre-filled with the current signature. Only the positive button acts, and
        // it sends the trimmed text; the negative button just closes the dialog.
        final EditText input = new EditText(this);
        input.setText(viewModel.signature.get());
        new AlertDialog.Builder(this)
                .setTitle(R.string.personal_signature)
                .setView(input)
                .setNegativeButton(R.string.register_dialog_cancel, null)
                .setPositiveButton("确定", (dialog, which) -> presenter.updateSignature(input.getText().toString().trim()))
                .show();
    }

    @Override
    public void showGenderDialog() {
        BaseSelectDialog.SelectDialogBuilder builder = new BaseSelectDialog.SelectDialogBuilder(ProfileSettingActivity.this);
        builder.setTitle(getString(R.string.register_dialog_cancel));
        builder.setItems(getString(R.string.option_menu_woman_text), getString(R.string.option_menu_man_text));
        builder.setCanceledOnTouchOutside(true);
        builder.setListener(new BaseSelectDialog.ItemSelectListener() {
            @Override
            public void onItemClick(int position) {
                // Item order decides the value: position 0 is the woman item and maps to "FEMALE",
                // and any other position maps to "MALE".
                presenter.updateGender(position == 0 ? "FEMALE" : "MALE");
            }

            @Override
            public void onDismiss() {

            }

        });
        builder.build().show();
    }

    /**
     * 加载地址数据源
     */
    private ArrayList<Province> provinces = new ArrayList<>();

    @Override
    public void showAgePicker() {
        // If the list is already cached, the picker opens at once; otherwise a load task runs and
        // opens the picker when it finishes. A birthday that splits into fewer than two parts
        // leaves the defaults with no names.
        if (!CollectionUtils.isEmpty(provinces)) {
            String birthday = AccountUtils.getBirthday(ProfileSettingActivity.this);
            String[] yearMonth = null;
            Province defaultProvince = new Province();
            City defaultCity = new City();
            if (birthday != null) {
                yearMonth = birthday.split("-");
            }
            if (yearMonth != null && yearMonth.length >= 2) {
                defaultProvince.setAreaName(yearMonth[0] + "年");
                defaultCity.setAreaName(yearMonth[1] + "月");
            }
            showBirthdayPicker(defaultProvince, defaultCity);
        } else {
            new BirthdayOptionsLoadTask(ProfileSettingActivity.this).execute(0);
        }
    }

    @Override
    public void showNicknameDialog() {
        // Skips showing a fragment on an activity that is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        EditNicknameDialogFragment dialog = new EditNicknameDialogFragment();
        // Shares the view model's nickname field, so a successful save updates the bound UI
        // without reloading.
        dialog.setNickNameField(viewModel.nickName);
        // DialogFragment.show can throw IllegalStateException once state is saved; the exception
        // is printed and the dialog is not shown.
        try{
            dialog.show(getSupportFragmentManager(), "");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showAvatarDialog() {
        BaseSelectDialog.SelectDialogBuilder builder = new BaseSelectDialog.SelectDialogBuilder(ProfileSettingActivity.this);
        builder.setTitle(getString(R.string.register_dialog_cancel));
        builder.setItems(getString(R.string.dialog_menu_camera), getString(R.string.dialog_menu_gallery));

        builder.setListener(new BaseSelectDialog.ItemSelectListener() {
            @Override
            public void onItemClick(int position) {
                // The first item (camera) goes through the permission check instead of opening the
                // camera directly; the gallery item opens at once.
                if (position == 0) {
                    requestStoragePermission();
                } else {
                    openGallery();
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        builder.build().show();
    }

    @Override
    public void showRegionPicker() {
        final ArrayList<String> regions = new ArrayList<>();
        regions.add("安徽");
        regions.add("北京");
        regions.add("重庆");
        regions.add("福建");
        regions.add("广东-广深");
        regions.add("广东-其他");
        regions.add("广西");
        regions.add("贵州");
        regions.add("海南");
        regions.add("河北");
        regions.add("河南");
        regions.add("黑龙江");
        regions.add("湖北");
        regions.add("湖南");
        regions.add("吉林");
        regions.add("江苏");
        regions.add("江西");
        regions.add("辽宁");
        regions.add("内蒙古");
        regions.add("宁夏");
        regions.add("青海");
        regions.add("山西");
        regions.add("陕西");
        regions.add("上海");
        regions.add("山东");
        regions.add("四川");
        regions.add("天津");
        regions.add("西藏");
        regions.add("新疆");
        regions.add("云南");
        regions.add("浙江");
        regions.add("港澳台");

        TextWheelAdapter adapter = new TextWheelAdapter(this, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return regions.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return regions.get(index);
            }
        };
        // 未找到当前地区时为列表长度
        int defaultItemIndex = regions.size();
        // An exact string match against the stored address, which is read again on each pass. The
        // first equal entry wins.
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).equals(AccountUtils.getAddress(this))) {
                defaultItemIndex = i;
                break;
            }
        }
        OnePickerDialog.OnItemSelectedListener listener = new OnePickerDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TextWheelAdapter wheelAdapter, int index) {
                // The index comes from the wheel built on the same regions list, so the value sent
                // matches the row shown.
                presenter.updateDistrict(regions.get(index));
            }
        };
        OnePickerDialog dialog = new OnePickerDialog(this, adapter, defaultItemIndex, listener);
        dialog.show();
    }

    /**
     * Passed as the preselection to every GalleryFinal configuration built in this class.
     */
    private List<PhotoInfo> selectedPhotos = new ArrayList<>();

    /**
     * 打开相册
     */
    private void openGallery() {
        // GalleryFinal is initialised with a single-select configuration on each call before
        // opening. The pick result reaches resultCallback with request code 1001.
        FrescoImageLoader imageLoader = new FrescoImageLoader(ProfileSettingActivity.this);
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        builder.setMutiSelectMaxSize(1)
                .setEnableRotate(true)
                .setRotateReplaceSource(true)
                .setEnableCamera(true)
                .setSelected(selectedPhotos);
        FunctionConfig config = builder.build();
        GalleryFinal.init(new CoreConfig.Builder(ProfileSettingActivity.this, imageLoader, GalleryThemeHolder.getTheme())
                .setFunctionConfig(config)
                .setPauseOnScrollListener(null)
                .setNoAnimcation(true)
                .setCanSelectOriginPic(false)
                .build());
        GalleryFinal.openGalleryMuti(1001, config, resultCallback);
    }

    /**
     * One handler receives three kinds of result: gallery picks, camera-photo edits (both 1001)
     * and crops (1002).
     */
    private GalleryResultHandler resultCallback = new GalleryResultHandler(this);

    @SuppressWarnings({"NoWeakReferenceInspection", "unchecked"})
    static class GalleryResultHandler implements GalleryFinal.OnHanlderResultCallback {
        private ProfileSettingActivity activity;

        GalleryResultHandler(ProfileSettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

            if (activity == null) {
                return;
            }
            ToastUtils.showToast(activity, errorMsg);

        }

        @Override
        public void onHanlderSuccess(final int requestCode, List<PhotoInfo> resultList, boolean fromCamera) {
            // An empty or null result list is ignored, so nothing is cropped or uploaded.
            if (resultList == null || resultList.size() == 0) {
                return;
            }
            if (activity == null) {
                return;
            }
            String imgPath = resultList.get(0).getPhotoPath();
            Log.e("imgPath", imgPath);
            // A result with 1001 re-initialises GalleryFinal with a forced square crop and opens
            // the crop as 1002. A 1002 result passes the cropped path to UploadAvatarActivity with
            // request code 2. Any other code is ignored.
            if (requestCode == 1001) {
                FrescoImageLoader imageLoader = new FrescoImageLoader(activity);

                FunctionConfig.Builder builder = new FunctionConfig.Builder();
                builder.setMutiSelectMaxSize(1)
                        .setEnableRotate(true)
                        .setRotateReplaceSource(true)
                        .setEnableCamera(true)
                        .setSelected(activity.selectedPhotos)
                        .setHidenCropPreview(true)
                        .setForceCrop(true)
                        .setForceCropEdit(false)
                        .setCropSquare(true);

                FunctionConfig config = builder.build();
                GalleryFinal.init(new CoreConfig.Builder(activity, imageLoader, GalleryThemeHolder.getTheme())
                        .setFunctionConfig(config)
                        .setPauseOnScrollListener(null)
                        .setNoAnimcation(true)
                        .build());
                int REQUEST_CODE_CROP = 1002;
                GalleryFinal.openCrop(REQUEST_CODE_CROP, config, imgPath, activity.resultCallback);
            } else if (requestCode == 1002) {
                activity.startActivityForResult(new Intent(activity, UploadAvatarActivity.class).putExtra("avatarUrl", imgPath), 2);
                return;
            }
        }
    }

    /**
     * All three are created in onCreate and nulled in onDestroy. Callbacks that arrive after
     * destruction would find them null.
     */
    private ActivityProfileSettingBinding binding;
    private ProfileSettingViewModel viewModel;
    public ProfileSettingPresenter presenter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {

            // Only a successful capture whose file exists on disk continues; a cancelled or failed
            // capture leaves the screen unchanged.
            if (resultCode == RESULT_OK) {
                // 获取拍照获取的图片
                if (cameraPhotoFile == null) {
                    return;
                }
                String path = cameraPhotoFile.getPath();
                if (new File(path).exists()) {
                    PhotoInfo photoinfo = new PhotoInfo();
                    // The id is a random number from Utils.getRandom(10000, 99999).
                    photoinfo.setPhotoId(Utils.getRandom(10000, 99999));
                    photoinfo.setPhotoPath(path);
                    //裁剪
                    FrescoImageLoader imageLoader = new FrescoImageLoader(this);
                    FunctionConfig.Builder builder = new FunctionConfig.Builder();
                    builder.setMutiSelectMaxSize(1)
                            .setEnableRotate(true)
                            .setRotateReplaceSource(true)
                            .setEnableCamera(true)
                            .setSelected(selectedPhotos);
                    FunctionConfig config = builder.build();
                    GalleryFinal.init(new CoreConfig.Builder(this, imageLoader, GalleryThemeHolder.getTheme())
                            .setFunctionConfig(config)
                            .setPauseOnScrollListener(null)
                            .setNoAnimcation(true)
                            .setCanSelectOriginPic(false)
                            .build());
                    // The edit is opened with 1001, so its result reaches GalleryResultHandler and
                    // goes to the crop step just as a gallery pick does.
                    GalleryFinal.openEdit(1001, path, resultCallback);
                }
            }

        } else if (requestCode == 1001) {
            requestStoragePermission();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_setting);
        super.onCreate(savedInstanceState);
        // The view model creates the presenter; the activity keeps its own reference so the
        // dialogs can call it directly.
        viewModel = new ProfileSettingViewModel(this, this);
        presenter = viewModel.presenter;
        binding.setViewModel(viewModel);
        setToolBarTitle("个人资料");
        // Must run after binding and viewModel are assigned, because the callback and listener use
        // both.
        bindGraduateSwitch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both are destroyed before their references are cleared. Nulling provinces also stops a
        // still-running load task from filling the list.
        viewModel.destroy();
        presenter.destroy();
        viewModel = null;
        presenter = null;
        binding = null;
        provinces = null;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to CameraPermissionHelper, which decides whether to continue,
        // explain or point to settings.
        CameraPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from screens such as UploadAvatarActivity reloads the
        // profile data.
        viewModel.initData();
    }

    /**
     * When the user declines, nothing happens: the screen simply stays as it is.
     */
    void onPermissionCancelled() {
    }

    public void requestStoragePermission() {
        CameraPermissionHelper.checkAndRequest(this);
    }

    /**
     * A rationale dialog: the right button calls proceed() to show the system prompt again, and
     * the left calls cancel() to stop the request.
     */
    void showPermissionDialog(final PermissionRequest callback) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setTitle("请允许获取相册及拍照权限");
        builder.setContent("我们需要获取相册及拍照的权限，为您拍摄照片及显示图片；否则您将无法正常使用尚德机构");
        builder.setGravity(Gravity.START);
        builder.setRightText("确定");
        builder.setRightListener(view -> callback.proceed());
        builder.setLeftText("取消");
        builder.setLeftListener(view -> callback.cancel());
        builder.build().show();
    }

    /**
     * Only the right button has an action. It opens the app's settings with 1001, and
     * onActivityResult then reruns the permission check.
     */
    void showPermissionSettingsDialog() {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setTitle("请允许获取相册及拍照权限");
        builder.setContent("由于尚德机构无法获取相册及拍照的权限，不能正常运行，请开启权限后再使用尚德机构。\n设置路径：系统设置->自考新题库->权限 ");
        builder.setGravity(Gravity.START);
        builder.setRightText("确定");
        builder.setRightListener(view -> {
            startActivityForResult(FileUriUtils.INSTANCE.getAppSettingsIntent(this), 1001);
        });
        builder.setLeftText("取消");
        builder.build().show();
    }

    private void showBirthdayPicker(Province defaultProvince, City defaultCity) {
        CityPickerDialog.OnAreaSelectedListener listener = new CityPickerDialog.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(Province province, City city, County county) {
                // The year and month are rebuilt from picker labels. For "2000年" and "5月": the
                // year becomes "2000-". The month "5月" has length 2, so a "0" is inserted and the
                // suffix replaced, giving "05-". A label like "12月" has length 3 and becomes
                // "12-". Appending "01" gives "2000-05-01".
                StringBuilder yearBuilder = new StringBuilder(province.getAreaName());
                StringBuilder monthBuilder = new StringBuilder(city.getAreaName());
                StringBuilder dayBuilder = new StringBuilder("01");
                //年
                yearBuilder.replace(4, 5, "-");
                //月
                if (monthBuilder.length() == 3) {
                    monthBuilder.replace(2, 3, "-");
                }
                else if(!TextUtils.isEmpty(monthBuilder)){
                    monthBuilder.insert(0,0).replace(2,3,"-");
                }
                // Age stays 0 if the view model's systemTime is empty or the birth year is not
                // earlier than it. Otherwise it is the difference: for example, 2030 minus 2000
                // gives 30.
                int age = 0;
                String year = province.getAreaName().substring(0, 4);
                //计算年龄
                int birthYear = Integer.parseInt(year);
                if (!TextUtils.isEmpty(viewModel.systemTime)) {
                    int currentYear = Integer.parseInt(viewModel.systemTime);
                    if (birthYear < currentYear) {
                        age = currentYear - birthYear;
                    }
                }
                presenter.updateBirthday(yearBuilder.append(monthBuilder).append(dayBuilder), age);
            }
        };
        // The year list goes in as provinces and the county slot is null, so only the year and
        // month wheels feed the listener.
        CityPickerDialog dialog = new CityPickerDialog(this, provinces, defaultProvince, defaultCity, null, listener);
        dialog.show();
    }
}
