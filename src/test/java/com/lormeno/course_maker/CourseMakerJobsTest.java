/*
 * Drives the lesson maker end to end through its screens against the test server: picking device
 * pictures, recording a narration per picture, then choosing cover, channel and departments and
 * publishing. devicePictures must run first in each test; it writes PNG files, registers a
 * media-store provider that lists them from the shared pictures list, grants storage permission
 * and feeds a tone to the recorder. The private helpers chain in screen order: openPicker,
 * pickAllAndBegin, record, recordedLesson, then chooseFirstChannel and publishAndWait. The tests
 * check the UI, the files left on disk and what the server's store holds afterwards.
 */
package com.lormeno.course_maker;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lormeno.AppTestCase;
import com.lormeno.R;
import com.lormeno.activity.ClipPictureActivity;
import com.lormeno.activity.WeCardPlayActivity;
import com.lormeno.bean.ImageAudioBean;
import com.lormeno.course_maker.activity.ChooseCoverActivity;
import com.lormeno.course_maker.activity.ClassPhotoActivity;
import com.lormeno.course_maker.activity.PublishClassActivity;
import com.lormeno.course_maker.activity.RecordActivity;
import com.lormeno.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pick pictures, record narration, publish a micro lesson (ClassPhotoActivity is started by intent). */
public class CourseMakerJobsTest extends AppTestCase {
    /**
     * Absolute paths of every picture written so far, in creation order; the registered provider
     * reads this list on each query, and tests index it to match pages and uploads.
     */
    private final List<String> pictures = new ArrayList<>();

    /** Pictures on the device: 400x400 image files of differing colours in folders, listed by the media store. */
    private void devicePictures(String... paths) throws Exception {
        for (String p : paths) {
            File f = new File(Environment.getExternalStorageDirectory(), p);
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
                // The colour comes from the picture's index, so each file differs: index 0 gives
                // 0xFF000000, index 1 gives 0xFF402010 and index 2 gives 0xFF804020. The upload
                // test relies on this when it asserts the first two files are not equal.
                picture.eraseColor(0xFF000000 | 0x402010 * pictures.size());
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pictures.add(f.getAbsolutePath());
        }
        // Every query returns all pictures in a single DATA column, whatever the uri, selection or
        // order, so the picker groups them into folders by their paths alone.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                for (String p : pictures) cursor.addRow(new Object[]{p});
                return cursor;
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        // Granting storage read access up front lets the picker query the media store without
        // stopping to ask for permission.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The counter t lives in the source object and is not reset between reads, so the wave
        // stays continuous across buffers. The amplitude 8000 stays well inside the short range,
        // and the phase assumes 44100 samples per second.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() { // a 440 Hz tone at the microphone
            int t;
            public int readInShortArray(short[] b, int off, int n, boolean blocking) {
                for (int i = 0; i < n; i++) b[off + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * t++ / 44100.0));
                return n;
            }
        });
    }

    /**
     * Adapter views create their child rows only when laid out, so callers run this before
     * getChildAt; 1080x1920 is large enough for every row these tests use.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /**
     * Reads a TextView of whichever screen is current, so it must run after the screen that owns
     * the id has been followed to.
     */
    private String text(int id) {
        return ((TextView) current.findViewById(id)).getText().toString();
    }

    /**
     * The grid's adapter is only set once the pictures have been loaded, so layout waits for it;
     * otherwise the grid would have no rows to click.
     */
    private GridView openPicker() {
        launch(ClassPhotoActivity.class, new Intent(app(), ClassPhotoActivity.class));
        GridView grid = current.findViewById(R.id.gv_imageSelect_photos);
        waitUntil("the pictures", () -> grid.getAdapter() != null);
        layout(grid);
        return grid;
    }

    /** Opens the picture picker, picks every picture of the folder it shows and begins recording. */
    private RecordActivity pickAllAndBegin() {
        GridView grid = openPicker();
        // Only rows the layout created are clicked, so "every picture" means every one visible at
        // 1080x1920, which holds for the few pictures these tests write.
        for (int i = 0; i < grid.getChildCount(); i++) grid.getChildAt(i).findViewById(R.id.homework_pic).performClick();
        click(R.id.btn_imageSelect_confirm);
        return (RecordActivity) follow();
    }

    /** Records the current picture for ms (the microphone keeping up) and taps complete. */
    private void record(RecordActivity rec, int ms) {
        click(R.id.activity_record_imgaudio);
        // A positive elapsed time shows that the tone source has started delivering samples, so
        // the clock advance below is counted as recording time.
        waitUntil("the microphone", () -> RecordActivity.getRecorder(rec).recorderSession.elapsed > 0);
        advance(ms);
        // Moving the clock does not by itself mean the samples were read; waiting until elapsed
        // reaches ms ensures that the file covers the whole length before completing.
        waitUntil("the samples", () -> RecordActivity.getRecorder(rec).recorderSession.elapsed >= ms);
        click(R.id.activity_imgbtn_complete);
        // Completing hands the samples to the encoder thread, so the MP3 is only ready to read
        // after this wait.
        waitForMp3(rec);
    }

    /** Waits until the encoder has written and closed the MP3 file. */
    private void waitForMp3(RecordActivity rec) {
        // The encoder thread ends once it has written and closed the file, so a dead thread means
        // that bytes(audio) reads a finished file.
        waitUntil("the MP3 file", () -> !RecordActivity.getRecorder(rec).recorderSession.recorderThread.isAlive());
    }

    private void nextPicture(int index) {
        ((ViewPager) current.findViewById(R.id.activityrecord_viewpager_showimg)).setCurrentItem(index);
        // Runs the tasks queued by the page change, so the picture shown is the one the next
        // recording belongs to.
        idle();
    }

    /** Picks, swipes to and narrates every picture (4 s, 5 s, ...), then opens the publish screen with the title typed. */
    private PublishClassActivity recordedLesson(String title) {
        RecordActivity rec = pickAllAndBegin();
        for (int i = 0; i < pictures.size(); i++) {
            nextPicture(i);
            // Lengths grow by a second per picture: picture 0 gets 4000 ms and picture 1 gets 5000
            // ms, all above the three-second minimum.
            record(rec, 4000 + 1000 * i);
        }
        // This button only advances once every picture has a narration, which the loop above has
        // ensured.
        click(R.id.btn_titlebar_right);
        PublishClassActivity publish = (PublishClassActivity) follow();
        ((EditText) publish.mContainerChild.findViewById(R.id.text_title)).setText(title);
        return publish;
    }

    /** Taps the view and follows to the screen it opens for a result. */
    private Activity open(int id) {
        click(id);
        return follow();
    }


    /**
     * Opens the channel screen, waits until the channels load, clicks the first row at position 0,
     * confirms and returns to the publish screen; the publish test shows that this row leads to
     * channel 301.
     */
    private void chooseFirstChannel(Activity publish) {
        open(R.id.channel_layout);
        ExpandableListView channels = current.findViewById(R.id.elv_channel);
        waitUntil("the channels", () -> channels.getAdapter().getCount() > 0);
        layout(channels);
        channels.performItemClick(channels.getChildAt(0), 0, 0);
        click(R.id.btn_titlebar_right);
        returnTo(publish);
    }

    /**
     * The publish screen finishing marks the end of the whole upload chain, so the store is only
     * read after it. The lesson is then found by its title.
     */
    private Store.Knowledge publishAndWait(PublishClassActivity publish, String title) {
        click(R.id.btn_titlebar_right);
        waitUntil("the lesson published", publish::isFinishing);
        assertEquals("微课发布成功", toast());
        return server.store().knowledgeByName(title);
    }

    private static byte[] bytes(String path) throws Exception {
        return Files.readAllBytes(new File(path).toPath());
    }

    /**
     * Returns the number between the last slash and the last dot, for example "a/17.png" gives 17.
     * Names that are not digits throw NumberFormatException.
     */
    private static int id(String uploadPath) {
        return Integer.parseInt(uploadPath.substring(uploadPath.lastIndexOf('/') + 1, uploadPath.lastIndexOf('.')));
    }

    @Test
    public void pickPictures_switchFolderPickOneAndBeginRecording() throws Exception {
        // Two pictures go in one folder and one in another, so the picker first shows the first
        // folder's two files and the folder list has two entries.
        devicePictures("DCIM/Camera/a.png", "DCIM/Camera/b.png", "Pictures/c.png");
        GridView grid = openPicker();
        assertEquals(Arrays.asList("a.png", "b.png"), Arrays.asList(currentDirFiles(grid)));
        // Confirming with nothing picked only shows a message and starts no screen.
        click(R.id.btn_imageSelect_confirm);
        assertEquals("请先选择图片", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        click(R.id.rl_imageSelect_bottomBar);
        ListView folders = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.id_list_dir);
        layout(folders);
        assertEquals(Arrays.asList("Camera", "2张", "Pictures", "1张"), texts(folders));
        // Row 1 is the second folder; the folder list alternates name and count texts, so its rows
        // are Camera and Pictures.
        folders.performItemClick(folders.getChildAt(1), 1, 1);
        idle();
        assertEquals("Pictures", text(R.id.tv_imageSelect_selectFolder));
        layout(grid);
        grid.getChildAt(0).findViewById(R.id.homework_pic).performClick();
        idle();
        assertEquals("1", text(R.id.tv_imageSelect_imageSize));

        click(R.id.btn_imageSelect_confirm);
        // The recording screen receives the picked pictures as a serializable photoList; the
        // single entry is index 2 because c.png was the third file written.
        Activity rec = follow();
        @SuppressWarnings("unchecked")
        List<ImageAudioBean> list = (List<ImageAudioBean>) rec.getIntent().getSerializableExtra("photoList");
        assertEquals(1, list.size());
        assertEquals(pictures.get(2), list.get(0).getImagePath());
    }

    private static String[] currentDirFiles(GridView grid) {
        String[] names = new String[grid.getAdapter().getCount()];
        // The adapter items are file names; sorting them keeps the comparison independent of the
        // order the adapter lists them in.
        for (int i = 0; i < names.length; i++) names[i] = (String) grid.getAdapter().getItem(i);
        Arrays.sort(names);
        return names;
    }

    @Test
    public void recordNarration_writesAnMp3OfTheRecordingAndPlaysItBack() throws Exception {
        devicePictures("DCIM/Camera/a.png");
        RecordActivity rec = pickAllAndBegin();
        record(rec, 5000);
        assertEquals("00:05", text(R.id.layout_tv_length));
        String audio = RecordActivity.getCurrentBean(rec).getAudioPath();
        byte[] mp3 = bytes(audio);
        // An MPEG audio frame starts with 11 set bits: all of the first byte and the top three
        // bits of the second.
        assertTrue("MPEG audio frame sync", (mp3[0] & 0xFF) == 0xFF && (mp3[1] & 0xE0) == 0xE0);
        // 32 kbit/s is 4000 bytes a second, so 5 s is about 20000 bytes; integer division gives 5
        // for any length from 20000 to 23999.
        assertEquals("32 kbit/s for 5 s", 5, mp3.length / 4000);

        // ShadowMediaPlayer must know the file's duration, 5000 ms, before it can prepare the
        // recording for playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(5000, 0));
        click(R.id.activity_record_imgaudio);
        // Each poll moves the clock by 500 ms, until the position text reads two seconds in.
        waitUntil("the playback", () -> {
            advance(500);
            return text(R.id.layout_tv_position).equals("00:02");
        });
        // 4000 ms more runs past the 5000 ms end, after which the position text reads zero again.
        advance(4000);
        assertEquals("00:00", text(R.id.layout_tv_position)); // played to the end
    }

    @Test
    public void recordLengthRules_completeOnlyAfterThreeSecondsAndStopAtThreeMinutes() throws Exception {
        devicePictures("DCIM/Camera/a.png");
        RecordActivity rec = pickAllAndBegin();
        click(R.id.activity_record_imgaudio);
        advance(2000);
        // Two seconds is under the minimum, so this complete is ignored; the timer still reads
        // three seconds after 1.5 s more.
        click(R.id.activity_imgbtn_complete);
        advance(1500);
        assertEquals("still recording", "00:03", text(R.id.layout_audio_tvtime));
        click(R.id.activity_imgbtn_complete);
        assertEquals("00:03", text(R.id.layout_tv_length));
        waitForMp3(rec);

        // Cancelling deletes the recording's file, and the next recording starts from nothing.
        click(R.id.activity_record_cancle);
        assertFalse(new File(RecordActivity.getCurrentBean(rec).getAudioPath()).exists());
        click(R.id.activity_record_imgaudio);
        // 181 s overruns the three-minute cap: recording stops on its own, the timer is hidden and
        // the length reads 03:00.
        advance(181000);
        assertEquals(View.GONE, current.findViewById(R.id.layout_audio_tvtime).getVisibility());
        assertEquals("03:00", text(R.id.layout_tv_length));
        waitForMp3(rec);
    }

    @Test
    public void recordDialogs_everyPictureNarratedCurrentFinishedFirstAndExitDiscards() throws Exception {
        devicePictures("DCIM/Camera/a.png", "DCIM/Camera/b.png");
        RecordActivity rec = pickAllAndBegin();
        record(rec, 4000);
        String audio = RecordActivity.getCurrentBean(rec).getAudioPath();
        // Only the first picture is narrated, so continuing shows the dialog asking for a
        // recording on every picture.
        click(R.id.btn_titlebar_right);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("还有图片未录音，请为每张图片录音后再继续"));

        nextPicture(1);
        click(R.id.activity_record_imgaudio);
        advance(4000);
        // While the second picture is still recording, continuing shows the complete dialog
        // instead of opening another screen.
        click(R.id.btn_titlebar_right);
        assertTrue(ShadowDialog.getLatestDialog() instanceof unnamed.CompleteDialog);
        assertNull(shadowOf(app()).getNextStartedActivity());
        click(R.id.activity_imgbtn_complete);
        waitForMp3(rec);

        // Leaving and confirming the dialog ends the screen and deletes the recordings already
        // made, including the first picture's file.
        click(R.id.ib_titlebar_left);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(rec.isFinishing());
        assertFalse("recordings discarded", new File(audio).exists());
    }

    @Test
    public void deletingAnEarlierPicture_theNarrationGoesToThePictureShown() throws Exception {
        devicePictures("DCIM/Camera/a.png", "DCIM/Camera/b.png", "DCIM/Camera/c.png");
        RecordActivity rec = pickAllAndBegin();
        @SuppressWarnings("unchecked")
        String second = ((List<ImageAudioBean>) rec.getIntent().getSerializableExtra("photoList")).get(1).getImagePath();
        nextPicture(2);
        RecyclerView thumbnails = current.findViewById(R.id.classphotoactivity_recyclerview_singleimg);
        layout(thumbnails);
        // Removing the first picture while the third is shown shifts the list; the recording that
        // follows lands on the original second picture.
        thumbnails.getChildAt(0).findViewById(R.id.thumbnail_delete).performClick();
        idle();
        record(rec, 4000);
        assertEquals(second, RecordActivity.getCurrentBean(rec).getImagePath());
        layout(thumbnails);
        // After the removal, thumbnail 0 is the recorded picture and thumbnail 1 has not been
        // recorded yet.
        assertEquals(View.GONE, thumbnails.getChildAt(0).findViewById(R.id.thumbnail_unrecorded).getVisibility());
        assertEquals(View.VISIBLE, thumbnails.getChildAt(1).findViewById(R.id.thumbnail_unrecorded).getVisibility());
    }

    @Test
    public void publish_libraryCoverChannelAndDepartment_becomesAMicroLesson() throws Exception {
        Activity main = logIn("13800000000");
        devicePictures("DCIM/Camera/a.png");
        PublishClassActivity publish = recordedLesson("新人入职指南");
        ((EditText) publish.findViewById(R.id.text_desc)).setText("入职第一天必看");

        click(R.id.layout_cover);
        // The second option opens the cover library, which shows 4 covers.
        ShadowDialog.getLatestDialog().findViewById(R.id.option_second).performClick();
        ChooseCoverActivity covers = (ChooseCoverActivity) follow();
        waitUntil("the covers", () -> ((RecyclerView) covers.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 4);
        click(R.id.btn_titlebar_right); // the first cover is preselected
        returnTo(publish);

        chooseFirstChannel(publish);
        assertEquals("新员工培训", text(R.id.text_channel));

        open(R.id.pomission_layout);
        RecyclerView tree = current.findViewById(R.id.rv_pomission);
        waitUntil("the departments", () -> tree.getAdapter().getItemCount() > 1);
        layout(tree);
        assertEquals(Arrays.asList("示例科技有限公司", "总经办", "销售部", "技术部"), texts(tree));
        // Row 2 of the tree is the second department under the company row; checking it alone
        // gives one department, id 502 on the server.
        tree.getChildAt(2).findViewById(R.id.tree_check).performClick();
        click(R.id.btn_titlebar_right);
        returnTo(publish);
        assertEquals(Arrays.asList("1个部门"), texts(publish.findViewById(R.id.tag_layout)));

        Store.Knowledge k = publishAndWait(publish, "新人入职指南");
        // The stored lesson carries the chosen channel, the first library cover and permission
        // type "2" with the one checked department; its single page holds the picture and
        // narration bytes, unchanged.
        assertEquals("4", k.type);
        assertEquals("入职第一天必看", k.description);
        assertEquals("301", k.channel_id);
        assertEquals("/static/cover-pick-1.png", k.cover);
        assertEquals("2", k.perm_type);
        assertEquals(Arrays.asList("502"), k.perm_ids);
        assertEquals(1, k.pages.size());
        assertArrayEquals(bytes(pictures.get(0)), server.store().files.get(k.pages.get(0).image).bytes);
        String mp3 = com.bokecc.sdk.mobile.drm.c.getMP3FilePath(new ImageAudioBean(pictures.get(0)).getAudioName());
        assertArrayEquals(bytes(mp3), server.store().files.get(k.pages.get(0).audio).bytes);

        // Opening the player by the new id checks that the server can serve back what was
        // published, as a one-page lesson.
        launch(WeCardPlayActivity.class, new Intent(main, WeCardPlayActivity.class).putExtra("ID", k.id));
        waitUntil("the lesson", () -> texts(current.getWindow().getDecorView()).contains("新人入职指南"));
        assertTrue(describe(), texts(current.getWindow().getDecorView()).contains("共1页"));
    }

    @Test
    public void publish_refusedThenPublishedAgain_keepsTheChosenDepartment() throws Exception {
        logIn("13800000000");
        devicePictures("DCIM/Camera/a.png");
        PublishClassActivity publish = recordedLesson("销售话术");
        click(R.id.layout_cover);
        ShadowDialog.getLatestDialog().findViewById(R.id.option_second).performClick();
        ChooseCoverActivity covers = (ChooseCoverActivity) follow();
        waitUntil("the covers", () -> ((RecyclerView) covers.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 4);
        click(R.id.btn_titlebar_right);
        returnTo(publish);
        chooseFirstChannel(publish);
        open(R.id.pomission_layout);
        RecyclerView tree = current.findViewById(R.id.rv_pomission);
        waitUntil("the departments", () -> tree.getAdapter().getItemCount() > 1);
        layout(tree);
        tree.getChildAt(2).findViewById(R.id.tree_check).performClick();
        click(R.id.btn_titlebar_right);
        returnTo(publish);

        Store.Channel channel = server.store().channels.stream().filter(c -> c.id.equals("301")).findFirst().get();
        // With this scope the server refuses the lesson; restoring it lets the second publish go
        // through without the department being chosen again.
        channel.scope = "1"; // the server refuses the channel once
        click(R.id.btn_titlebar_right);
        // The condition only rules out the verification-code toast shown earlier; the next line
        // checks that the toast is the upload failure.
        waitUntil("the refusal", () -> !"验证码已发送，请注意查收短信".equals(toast()));
        assertEquals("上传失败，请重新发布", toast());
        channel.scope = "2";
        Store.Knowledge k = publishAndWait(publish, "销售话术");
        assertEquals("2", k.perm_type);
        assertEquals(Arrays.asList("502"), k.perm_ids);
    }

    @Test
    public void permissionTree_uncheckingAParentDropsItsCheckedChild() throws Exception {
        logIn("13800000000");
        devicePictures("DCIM/Camera/a.png");
        PublishClassActivity publish = recordedLesson("销售话术");
        open(R.id.pomission_layout);
        RecyclerView tree = current.findViewById(R.id.rv_pomission);
        waitUntil("the departments", () -> tree.getAdapter().getItemCount() > 1);
        layout(tree);
        tree.getChildAt(2).findViewById(R.id.tree_check).performClick();
        // Checking and then unchecking the parent row also clears the child checked above, so
        // nothing is chosen and the tag falls back to the only-me text.
        tree.getChildAt(0).findViewById(R.id.tree_check).performClick();
        tree.getChildAt(0).findViewById(R.id.tree_check).performClick();
        click(R.id.btn_titlebar_right);
        returnTo(publish);
        assertEquals(Arrays.asList("仅自己可见"), texts(publish.findViewById(R.id.tag_layout)));
    }

    @Test
    public void publish_withoutTitle_showsTheMessageAndUploadsNothing() throws Exception {
        devicePictures("DCIM/Camera/a.png");
        // An empty title stops publishing before any upload, so the store holds no files.
        recordedLesson("");
        click(R.id.btn_titlebar_right);
        assertEquals("请输入微课标题", toast());
        assertTrue(server.store().files.isEmpty());
    }

    @Test
    public void uploadChain_clippedCoverThenPicturesThenAudiosThenTheLesson() throws Exception {
        logIn("13800000000");
        devicePictures("DCIM/Camera/a.png", "DCIM/Camera/b.png");
        PublishClassActivity publish = recordedLesson("安全须知");
        click(R.id.layout_cover);
        // The first option asks the system to pick a picture; the result is fed back by hand as a
        // file Uri of the first picture.
        ShadowDialog.getLatestDialog().findViewById(R.id.option_first).performClick();
        Intent pick = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(pictures.get(0)))));
        assertEquals(ClipPictureActivity.class, follow().getClass());
        // Confirming the clip crops the 400x400 picture to a 4:3 cover, which is checked below as
        // 400x300.
        click(R.id.clip_picture_ok_tv);
        returnTo(publish);
        chooseFirstChannel(publish);

        Store.Knowledge k = publishAndWait(publish, "安全须知");
        byte[] cover = server.store().files.get(k.cover).bytes;
        Bitmap b = BitmapFactory.decodeByteArray(cover, 0, cover.length);
        assertEquals("4:3", "400x300", b.getWidth() + "x" + b.getHeight());
        // The file ids are compared under the assumption that they grow in upload order: cover
        // first, then every picture, then every narration, and the lesson's own id last.
        int coverId = id(k.cover);
        int image0 = id(k.pages.get(0).image), image1 = id(k.pages.get(1).image);
        int audio0 = id(k.pages.get(0).audio), audio1 = id(k.pages.get(1).audio);
        assertTrue("cover before the pictures", coverId < Math.min(image0, image1));
        assertTrue("pictures before the audio", Math.max(image0, image1) < Math.min(audio0, audio1));
        assertTrue("audio before the lesson", Math.max(audio0, audio1) < Integer.parseInt(k.id));
        assertFalse(Arrays.equals(bytes(pictures.get(0)), bytes(pictures.get(1))));
        for (int i = 0; i < 2; i++) { // each page its own picture and its own narration
            assertArrayEquals(bytes(pictures.get(i)), server.store().files.get(k.pages.get(i).image).bytes);
            String mp3 = com.bokecc.sdk.mobile.drm.c.getMP3FilePath(new ImageAudioBean(pictures.get(i)).getAudioName());
            assertArrayEquals(bytes(mp3), server.store().files.get(k.pages.get(i).audio).bytes);
        }
    }
}
