/*
 * Home screen of the app, entered through onCreate and initialize. initialize reads the cat and
 * owner names from WordDatabaseHelper. If either name is blank it hands off to the owner-name
 * screen or the introduction and finishes. Otherwise normalInitialize builds the room: header,
 * NekoSurfaceView, the record badge, the fortune and wallpaper buttons, and an entry animation.
 * initCheck lets the first onResume skip checks that normalInitialize has just run, while onResume
 * and onPause start and stop the surface view's drawing loop. onClick dispatches on the view id,
 * opening other screens or the live wallpaper picker.
 */
package com.evtevex.nyankorotalk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evtevex.nyankorotalk.record.RecordActivity;
import com.evtevex.nyankorotalk.record.RecordChecker;

public class MainActivity extends BgActivity implements View.OnClickListener {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Initialised to the activity itself at construction, and used as the context for the word
     * database.
     */
    private Context context = this;
    /**
     * True only between initialize and the next onResume, so the first resume after onCreate does
     * not repeat the record, wallpaper and background checks.
     */
    private boolean initCheck = false;
    /**
     * Assigned in normalInitialize and looked up again in onRestart.
     */
    private NekoSurfaceView nekoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped right after onCreate. On later resumes these calls refresh the badge and the
        // fortune and wallpaper buttons for changes made while the activity was hidden.
        if(!this.initCheck){
            checkRecordData();
            checkLWPConfigured();
            setBackGround();
        }
        // Restarts the surface view's frame loop and its balloon.
        this.nekoView.onVisiblityChanged(true);
        // Cleared here so that every later resume runs the checks above.
        initCheck=false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs before onStart and onResume, so the view is in place when onResume uses
        // it.
        this.nekoView = (NekoSurfaceView)findViewById(R.id.main_surfaceView);
    }

    @Override
    protected void onPause() {
        // Stops the frame loop before the activity is paused, so no frames are posted while it is
        // hidden.
        this.nekoView.onVisiblityChanged(false);
        super.onPause();
    }


    private void initialize() {
        this.initCheck = true;

        CommonToast.cancel();

        // 猫と飼い主の名前が設定されているか調べる
        WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(this.context);
        boolean nekoNamed = true, ownerNamed = true;
        // An empty string counts as "not set".
        String nekoName = wordDBHelper.getNekoName();
        if(nekoName.equals(""))
            nekoNamed = false;

        String ownerName = wordDBHelper.getOwnerName();
        if(ownerName.equals(""))
            ownerNamed = false;

        // Closed before branching, because both names are already read and neither branch uses the
        // helper.
        wordDBHelper.close();

        // For example, cat "Tama" with a blank owner calls firstInitialize(true, false), which
        // opens the owner-name screen; a blank cat name always leads to the introduction.
        if(nekoNamed && ownerNamed){
            // 猫と飼い主の名前が設定済み
            this.normalInitialize(nekoName);
        }
        else{
            // 名前が未設定
            this.firstInitialize(nekoNamed,ownerNamed);
        }
    }


    private void firstInitialize(boolean nekoNamed,boolean ownerNamed){

        // 名前が未設定
        Intent intent;

        if(nekoNamed){
            // 猫の名前が設定されている場合、飼い主の名前設定画面
            intent = new Intent(this,OwnerNameActivity.class);
            // First-run flag under the key "owner_name_first", the same kind of flag
            // NekoNameActivity sends.
            intent.putExtra("owner_name_first", true);
        }
        else{
            // 猫の名前が未設定のため、チュートリアル
            intent = new Intent(this,IntroductionActivity.class);
        }

        // finish runs only if startActivity did not throw. On failure this activity stays open and
        // a toast is shown.
        try {
            // 次のActivityの起動
            startActivity(intent);
            //このActivityを終了
            finish();
        }
        // 例外検出時
        catch(Exception ex) {
            System.out.println(ex.getMessage());

            // 起動に失敗した旨を通知する
            Toast.makeText(this, R.string.start_activity_error , Toast.LENGTH_LONG).show();
        }
    }

    /**
     * setContentView must come first, because every findViewById below returns null until the
     * layout is set.
     */
    private void normalInitialize(String nekoName) {

        // 名前が設定されているので通常モード

        this.setContentView(R.layout.activity_main);

        this.setBackGround();

        // ヘッダ画像セット
        HeaderUtil header = new HeaderUtil(this,true);
        // The header title is the string resource formatted with the cat's name.
        header.setTitle(this, this.getString(R.string.header_title_room, nekoName));

        // ねこCanvasの配置
        this.nekoView = (NekoSurfaceView)findViewById(R.id.main_surfaceView);

        // These checks look up views, so they must run after the layout is set.
        this.checkRecordData();
        this.checkLWPConfigured();
        this.checkVersionUp();

        // ボタンリスナ登録
        ImageButton noteIb = (ImageButton)findViewById(R.id.main_imageButton_note);
        noteIb.setOnClickListener(this);

        ImageButton teachIb = (ImageButton)findViewById(R.id.main_imageButton_teach);
        teachIb.setOnClickListener(this);

        ImageButton recordIb = (ImageButton)findViewById(R.id.main_imageButton_record);
        recordIb.setOnClickListener(this);

        // アニメーションをセット
        Animation anim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.activity_in);
        LinearLayout ll = (LinearLayout)findViewById(R.id.ll_main);
        // Keeps each child at the animation's end state once it finishes, instead of snapping
        // back.
        anim.setFillAfter(true);
        // Applies the same animation to each child of ll_main in turn, so the children enter one
        // after another.
        LayoutAnimationController lac = new LayoutAnimationController(anim);
        ll.setLayoutAnimation(lac);
        ll.startLayoutAnimation();

    }

    /**
     * 新着の記録があるかどうか、占いデータがあるかどうかを調べる
     */
    private void checkRecordData(){

        // The returned count decides the badge: any value above zero shows the animated "new"
        // icon.
        RecordChecker checker = new RecordChecker(this);
        int newArrivalNum = checker.checkNewArrivalRecord();

        ImageView newRecordImageView = (ImageView)findViewById(R.id.main_imageView_new_record);
        if(newArrivalNum > 0){
            newRecordImageView.setVisibility(ImageView.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.newicon);
            newRecordImageView.startAnimation(anim);
        }
        else {
            // The animation is cleared before hiding, so the repeating icon animation does not
            // keep running on an invisible view.
            newRecordImageView.clearAnimation();
            newRecordImageView.setVisibility(ImageView.INVISIBLE);
        }

        // 占いデータの存在チェック
        ImageButton fortuneTellingButton = (ImageButton)findViewById(R.id.main_imageButton_fortunetelling);
        // The fortune button gets a listener only when it is shown. GONE removes its space from
        // the layout, while the badge above uses INVISIBLE and keeps its space.
        if(checker.checkFortuneTellingRecorded()){
            fortuneTellingButton.setVisibility(ImageButton.VISIBLE);
            fortuneTellingButton.setOnClickListener(this);
        }
        else {
            fortuneTellingButton.setVisibility(ImageButton.GONE);
        }
    }

    /**
     * LWPをセット済みかチェック、未セットならボタンを配置しておく
     */
    private void checkLWPConfigured(){

        // When the app's live wallpaper is already set, the button is removed. Otherwise it is
        // shown and wired to onClick.
        boolean wpConfigured = WallpaperUtil.getMyPckgLWPConfigured(getApplicationContext());

        ImageButton setLWPBtn = (ImageButton)findViewById(R.id.main_imageButton_bg);
        if(wpConfigured){
            setLWPBtn.setVisibility(ImageButton.GONE);
        }
        else {
            setLWPBtn.setVisibility(ImageButton.VISIBLE);
            setLWPBtn.setOnClickListener(this);
        }
    }

    /**
     * バージョンアップチェック
     */
    private void checkVersionUp(){
        try{
            // Reads this app's own versionCode. NameNotFoundException can only arise if the
            // package lookup fails, and it is only logged.
            PackageInfo packageInfo = getPackageManager().getPackageInfo( getPackageName(), PackageManager.GET_META_DATA );
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // The value under "tl" defaults to 0 when never saved. For example, if
            // TUTORIAL_MESSAGE had 5 entries, a value of 5 or more counts as finished, and 3 skips
            // the update.
            int tutorialLevel = sp.getInt("tl", 0);
            // チュートリアルまで終わっている状態で
            if(tutorialLevel >= Wording.TUTORIAL_MESSAGE.length){
                // 前回保存したバージョンコードと違う場合は新しいバージョンコードを保存
                if(sp.getInt("versioncode", 0) != packageInfo.versionCode){
                    // Written only when the stored value under "versioncode" (default 0) differs.
                    // commit writes synchronously.
                    sp.edit().putInt("versioncode", packageInfo.versionCode).commit();
                }
            }
        } catch ( PackageManager.NameNotFoundException e ) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v){

        // Each branch starts its screen without finishing this one, so Back returns here. A failed
        // start shows the same error toast.
        if(v.getId() == R.id.main_imageButton_bg){

            Intent intent = new Intent();

            // JELLY_BEAN and later can open the preview for one wallpaper component directly;
            // older versions only offer the chooser list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // JellyBean以上の場合
                final String ACTION_CHANGE_LIVE_WALLPAPER
                        = "android.service.wallpaper.CHANGE_LIVE_WALLPAPER";
                final String EXTRA_LIVE_WALLPAPER_COMPONENT
                        = "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT";
                intent.setAction(ACTION_CHANGE_LIVE_WALLPAPER);
                // The package name and the fully qualified class name of LiveWallService form the
                // ComponentName the preview intent targets.
                final String packageName = LiveWallService.class.getPackage().getName();
                final String cn = LiveWallService.class.getCanonicalName();
                intent.putExtra(EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(packageName, cn));

                // The toast is shown before the picker starts, so it appears over the system
                // screen.
                Toast.makeText(this, R.string.toast_lwp_direct, Toast.LENGTH_LONG).show();

            } else {
                // JellyBean未満の場合
                intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                Toast.makeText(this, R.string.toast_lwp_list , Toast.LENGTH_LONG).show();
            }
            try {
                startActivity(intent);
            }
            // 例外検出時
            catch(Exception ex) {
                System.out.println(ex.getMessage());
                // 起動に失敗した旨を通知する
                Toast.makeText(this, R.string.start_activity_error , Toast.LENGTH_LONG).show();
            }
        }
        else if(v.getId() == R.id.main_imageButton_note){

            Intent intent = new Intent(this,NoteActivity.class);
            try {
                startActivity(intent);
            }
            // 例外検出時
            catch(Exception ex) {
                System.out.println(ex.getMessage());

                // 起動に失敗した旨を通知する
                Toast.makeText(this, R.string.start_activity_error , Toast.LENGTH_LONG).show();
            }
        }
        else if(v.getId() == R.id.main_imageButton_teach){
            Intent intent = new Intent(this,TeachActivity.class);
            try {
                startActivity(intent);
            }
            // 例外検出時
            catch(Exception ex) {
                System.out.println(ex.getMessage());
                // 起動に失敗した旨を通知する
                Toast.makeText(this, R.string.start_activity_error , Toast.LENGTH_LONG).show();
            }
        }
        else if(v.getId() == R.id.main_imageButton_record){
            Intent intent = new Intent(this,RecordActivity.class);
            try {
                startActivity(intent);
            }
            // 例外検出時
            catch(Exception ex) {
                System.out.println(ex.getMessage());
                // 起動に失敗した旨を通知する
                Toast.makeText(this, R.string.start_activity_error , Toast.LENGTH_LONG).show();
            }
        }
        else if(v.getId() == R.id.main_imageButton_fortunetelling){
            Intent intent = new Intent(this,FortuneTellingActivity.class);
            try {
                startActivity(intent);
            }
            // 例外検出時
            catch(Exception ex) {
                System.out.println(ex.getMessage());
                // 起動に失敗した旨を通知する
                Toast.makeText(this, R.string.start_activity_error , Toast.LENGTH_LONG).show();
            }
        }
    }
}
