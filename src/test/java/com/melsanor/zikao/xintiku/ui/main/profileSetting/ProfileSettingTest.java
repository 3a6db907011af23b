/*
 * Drives the profile settings screen through its rows as a user would, with a freshly logged-in
 * backend user per test. Each field test taps a row, works the dialog or picker it opens, and then
 * checks three places: the row text, the backend's user record and the local AccountUtils copy.
 * Some tests also open a new screen to confirm the saved value is read back. The avatar tests
 * follow the image from gallery or camera through a square crop to UploadAvatarActivity, the
 * upload and the stored URL. The last group checks input rules and the age arithmetic in the view
 * model.
 */
package com.melsanor.zikao.xintiku.ui.main.profileSetting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.databinding.ActivityProfileSettingBinding;
import com.melsanor.zikao.xintiku.server.BackendState;
import com.melsanor.zikao.xintiku.ui.BackendTest;
import com.zenvetia.core.ui.customView.pickerViewWheel.WheelView;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** The profile screen as the personal centre opens it: each field is saved on the stand-in and shown; the avatar is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingTest extends BackendTest {
    /**
     * The backend's record for the logged-in user; tests read its fields after an action to see
     * what the server stored.
     */
    private BackendState.User user;

    @Before
    public void logIn() throws Exception {
        // The phone number is 137 followed by the current user count zero-padded to eight digits,
        // so with 3 users it is 13700000003 and every test logs in as a new user.
        user = login(String.format("137%08d", backend.state().users().size()));
    }

    private static ProfileSettingActivity open() {
        // setup() runs the activity through create, start and resume, and each call makes a new
        // screen, so a second open() shows what a fresh screen reads from saved data.
        return Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
    }

    private static ActivityProfileSettingBinding binding(Activity screen) {
        // findBinding walks up from the toolbar to the root that carries the layout's binding,
        // giving access to the screen's bound views.
        return DataBindingUtil.findBinding(screen.findViewById(R.id.toolbar));
    }

    /** The avatar row: the first row under the toolbar. */
    private static void tapAvatarRow(Activity screen) {
        ((ViewGroup) binding(screen).getRoot()).getChildAt(1).performClick();
        // Runs the work the click posted, such as showing the chooser dialog, before the caller
        // looks for it.
        ShadowLooper.idleMainLooper();
    }

    private static TextView findText(View root, String text) {
        // Depth-first search for the first TextView whose text equals the given string;
        // contentEquals also matches styled text, and null is returned if nothing matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The value a profile row shows (the row is found by its title). */
    private static String rowValue(Activity screen, String title) {
        ShadowLooper.idleMainLooper();
        // The title and its value share a parent, and the value is that parent's second child; the
        // looper is idled first so pending binding updates reach the text.
        return ((TextView) ((ViewGroup) findText(screen.getWindow().getDecorView(), title).getParent()).getChildAt(1)).getText().toString();
    }

    /** Taps the row with this title, as the binding's click handler on the row's frame receives it. */
    private static void tapRow(Activity screen, String title) {
        ((View) findText(screen.getWindow().getDecorView(), title).getParent().getParent()).performClick();
        // Lets the row's click handler open its dialog or picker before the test continues.
        ShadowLooper.idleMainLooper();
    }

    private static Dialog latestDialog() {
        // A dialog shown from a posted task exists only after the looper runs, so idling first
        // makes getLatestDialog see it.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private static void tapText(Dialog dialog, String text) {
        // Clicks the first view in the dialog whose text matches, for example a choice in a bottom
        // sheet, and then runs what the click posted.
        findText(dialog.getWindow().getDecorView(), text).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Writes a solid-colour JPEG of the given size; the callers pick sizes whose shorter side is
     * the expected crop size.
     */
    private static void writePhoto(File file, int width, int height) throws Exception {
        // Creates the folders, such as DCIM/Camera, that may not yet exist in the test file
        // system.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    // ---------------------------------------------------------------- the fields

    @Test
    public void nicknameIsChangedOnTheServerAndShown() throws Exception {
        ProfileSettingActivity screen = open();
        assertEquals(user.nickName, rowValue(screen, "昵称"));
        tapRow(screen, "昵称");
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText("自考达人");
        dialog.findViewById(R.id.tv_save).performClick();
        // The save goes to the server and comes back asynchronously, so the test polls the row
        // until it shows the new name.
        await(() -> "自考达人".equals(rowValue(screen, "昵称")), 10);
        assertEquals("自考达人", user.nickName);
        // The local account copy must match the server, because other screens read the nickname
        // from AccountUtils.
        assertEquals("自考达人", AccountUtils.getNickName(app()));
        // After a successful save the dialog stays open and its title changes to a success
        // message.
        assertEquals("昵称已修改成功", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
    }

    /** A row the user sees on the screen. */
    private static boolean shown(Activity screen, String title) {
        // isShown is true only when the view and each of its ancestors are visible, so this
        // catches a row hidden by its container.
        return findText(screen.getWindow().getDecorView(), title).isShown();
    }

    @Test
    public void genderIsChosenFromTheSheet() throws Exception {
        ProfileSettingActivity screen = open();
        assertTrue(shown(screen, "性别"));
        tapRow(screen, "性别");
        tapText(latestDialog(), "女");
        await(() -> "女".equals(rowValue(screen, "性别")), 10);
        // The server and the local copy store the sex as the value FEMALE, while the row shows the
        // Chinese label.
        assertEquals("FEMALE", user.sex);
        assertEquals("FEMALE", AccountUtils.getSex(app()));
        // A fresh screen shows the saved value, so the choice survives leaving the screen.
        assertEquals("女", rowValue(open(), "性别"));
    }

    @Test
    public void birthdayFromTheYearMonthPickerGivesTheAge() throws Exception {
        ProfileSettingActivity screen = open();
        tapRow(screen, "年龄");
        // The year-month picker is built asynchronously, so the test waits until a dialog holding
        // the year wheel exists.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.provinceWheel) != null, 10);
        Dialog picker = latestDialog();
        ((WheelView) picker.findViewById(R.id.provinceWheel)).setCurrentItem(40); // 1990年
        // Lets the wheel's change handling run so the month wheel is in place before a month is
        // chosen.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ((WheelView) picker.findViewById(R.id.citiesWheel)).setCurrentItem(9);     // 10月
        picker.findViewById(R.id.done).performClick();
        // The day is always 01 because the picker has no day level.
        await(() -> "1990-10-01".equals(user.birthday), 10);
        assertEquals("1990-10-01", user.birthday);
        // The expected age takes the birth year from the current year and ignores the month,
        // matching calcAge, which works on years only.
        String age = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1990);
        await(() -> age.equals(rowValue(screen, "年龄")), 10);
        assertEquals("1990-10-01", AccountUtils.getBirthday(app()));
        assertEquals(age, rowValue(screen, "年龄"));
    }

    @Test
    public void regionIsPickedFromTheList() throws Exception {
        ProfileSettingActivity screen = open();
        tapRow(screen, "地区");
        Dialog picker = latestDialog();
        ((WheelView) picker.findViewById(R.id.wheelView)).setCurrentItem(1); // 北京
        picker.findViewById(R.id.done).performClick();
        await(() -> "北京".equals(rowValue(screen, "地区")), 10);
        assertEquals("北京", user.address);
        assertEquals("北京", AccountUtils.getAddress(app()));
    }

    @Test
    public void signatureIsEditedInItsDialog() throws Exception {
        ProfileSettingActivity screen = open();
        assertTrue(shown(screen, "个性签名"));
        tapRow(screen, "个性签名");
        // The signature editor is an AlertDialog, cast so the positive button can be reached.
        AlertDialog dialog = (AlertDialog) latestDialog();
        ((EditText) findEditText(dialog.getWindow().getDecorView())).setText("  逢考必过  ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "逢考必过".equals(rowValue(screen, "个性签名")), 10);
        assertEquals("逢考必过", user.signature);
        assertEquals("逢考必过", AccountUtils.getSignature(app()));
        assertEquals("逢考必过", rowValue(open(), "个性签名"));
    }

    /**
     * Returns the first EditText in depth-first order, because the signature dialog's field is
     * found by type rather than by id.
     */
    private static View findEditText(View root) {
        if (root instanceof EditText) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findEditText(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void showCollegeSwitchIsSaved() throws Exception {
        ProfileSettingActivity screen = open();
        assertTrue(binding(screen).showGraduateSwitch.isChecked()); // shown unless the user turned it off
        // Waits for the initial state of the switch to be on the server before toggling, so the
        // later check sees a real change from 1 to 0.
        await(() -> user.showAcademy == 1, 10);
        binding(screen).showGraduateSwitch.performClick();
        // Both the server flag and the local isShowCollege copy must turn off.
        await(() -> user.showAcademy == 0 && !AccountUtils.isShowCollege(app()), 10);
        assertFalse(binding(open()).showGraduateSwitch.isChecked());
    }

    // ---------------------------------------------------------------- the avatar

    @Test
    public void avatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/IMG_0001.jpg");
        // A 400 by 300 photo should be cropped to a 300 by 300 square, the size of its shorter
        // side.
        writePhoto(photo, 400, 300);
        ProfileSettingActivity screen = open();
        tapAvatarRow(screen);
        tapText(latestDialog(), "从相册选择");
        // Picking from the gallery starts UploadAvatarActivity for a result, with the path of the
        // cropped file in the avatarUrl extra.
        Intent upload = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(UploadAvatarActivity.class.getName(), upload.getComponent().getClassName());
        File cropped = new File(upload.getStringExtra("avatarUrl"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the width and height, without loading the pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped.getPath(), size);
        assertEquals(300, size.outWidth);
        assertEquals(300, size.outHeight);

        // The upload screen is started with the same intent the profile screen sent, as Android
        // would start it.
        UploadAvatarActivity uploader = Robolectric.buildActivity(UploadAvatarActivity.class, upload).setup().get();
        uploader.findViewById(R.id.tv_save).performClick();
        await(uploader::isFinishing, 15);
        assertEquals(Activity.RESULT_OK, shadowOf(uploader).getResultCode());
        // In the returned intent, avatarUrl holds the server URL of the uploaded image, not the
        // local path.
        String url = shadowOf(uploader).getResultIntent().getStringExtra("avatarUrl");
        assertEquals(url, PreferenceStore.getInstance(app()).getString("imageUrl", ""));
        // Greedy replaceFirst strips everything up to the last "id=", so a URL ending in ?id=abc
        // gives the key abc, under which the backend stored the uploaded bytes.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), backend.state().avatarUploads().get(url.replaceFirst(".*id=", "")));
        assertEquals(url, user.imageUrl); // the user's record, which the next login hands the app
        // The view model is read by reflection from a new screen to check the avatar URL it binds.
        ProfileSettingViewModel model = ReflectionHelpers.getField(open(), "viewModel");
        // Fetching that URL must return exactly the cropped file's bytes, so the shown avatar is
        // the uploaded one.
        try (java.io.InputStream shown = new java.net.URL(model.avatar.get()).openStream()) {
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), shown.readAllBytes());
        }
    }

    @Test
    public void avatarFromTheCameraAsksForThePermissionFirst() throws Exception {
        ProfileSettingActivity screen = open();
        tapAvatarRow(screen);
        tapText(latestDialog(), "拍照");
        // Choosing the camera first asks for the CAMERA permission.
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Until the permission is granted, the next intent started for a result is not the capture
        // action.
        assertFalse(MediaStore.ACTION_IMAGE_CAPTURE.equals(shadowOf(screen).getNextStartedActivityForResult().intent.getAction()));
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is delivered with request code 2, the code the screen's camera request is
        // expected to use.
        screen.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written under external storage with the output URI's last segment as its
        // name, which is where the screen reads the capture.
        writePhoto(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()), 240, 320);
        // Delivering RESULT_OK for the capture intent makes the screen crop the 240 by 320 photo
        // to a 240 by 240 square and open the uploader.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());

        Intent upload = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(UploadAvatarActivity.class.getName(), upload.getComponent().getClassName());
        Bitmap cropped = BitmapFactory.decodeFile(upload.getStringExtra("avatarUrl"));
        assertEquals(240, cropped.getWidth());
        assertEquals(240, cropped.getHeight());
    }

    // ---------------------------------------------------------------- the rules

    @Test
    public void nicknameMustBeFilledAndPlain() throws Exception {
        ProfileSettingActivity screen = open();
        tapRow(screen, "昵称");
        Dialog dialog = latestDialog();
        // Takes the number of nickname requests so far, so the test can show that rejected input
        // sends nothing.
        int calls = backend.state().callsTo("/login/userManage/changeNickNameNew").size();
        dialog.findViewById(R.id.tv_save).performClick();
        // An empty nickname is rejected with a toast before any request.
        assertEquals("昵称不能为空", toastText());
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText("学员 01!");
        dialog.findViewById(R.id.tv_save).performClick();
        assertEquals("昵称包含非法字符，请重新输入", toastText());
        assertEquals(calls, backend.state().callsTo("/login/userManage/changeNickNameNew").size());
        // The dialog stays open after a rejection so the user can correct the name.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void ageIsTheYearsFromTheBirthYearToTheServersYear() {
        ProfileSettingActivity screen = open();
        ProfileSettingViewModel model = ReflectionHelpers.getField(screen, "viewModel");
        // Setting the server year directly makes the cases independent of the real date.
        model.systemTime = "2025";
        // Each case pairs a saved birthday with the expected age: 2025 minus 1990 gives 35, a
        // birth year after the server year gives 0 rather than a negative number, and an empty or
        // two-digit-year value gives 0.
        for (String[] c : new String[][]{{"1990-10-01", "35"}, {"2030-01-01", "0"}, {"", "0"}, {"90-1-1", "0"}}) {
            AccountUtils.setBirthdayValue(app(), c[0]);
            model.calcAge();
            // The birthday is the assertion message, so a failure names the case that broke.
            assertEquals(c[0], Integer.parseInt(c[1]), model.age.get());
        }
    }

    @Test
    public void birthdayPickerOpensAtTheSavedMonthAndHasNoThirdLevel() throws Exception {
        AccountUtils.setBirthdayValue(app(), "1985-07-01");
        ProfileSettingActivity screen = open();
        tapRow(screen, "年龄");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.provinceWheel) != null, 10);
        Dialog picker = latestDialog();
        // Lets the wheels' change handling place the saved year and month before they are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the wheels' change handling has run
        // The saved year 1985 opens at index 35.
        assertEquals(35, ((WheelView) picker.findViewById(R.id.provinceWheel)).getCurrentItem());
        WheelView months = picker.findViewById(R.id.citiesWheel);
        assertEquals(12, months.getViewAdapter().getItemsCount());
        // July opens at index 6 because the months are zero-based.
        assertEquals(6, months.getCurrentItem());
        WheelView counties = picker.findViewById(R.id.countiesWheel);
        // The third wheel holds a single item, so the picker has no day level.
        assertEquals(1, counties.getViewAdapter().getItemsCount());
        picker.findViewById(R.id.done).performClick();
        // Pressing done without moving a wheel saves the same date again.
        await(() -> "1985-07-01".equals(user.birthday), 10);
        assertEquals("1985-07-01", user.birthday);
    }
}
