package com.soltetia.cartoon.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.CartoonDownloadBean;
import com.soltetia.cartoon.bean.ReadChapterBean;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.DevMounts;
import com.soltetia.cartoon.common.utils.DataCleanManager;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.common.utils.SharedPreferencesUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.StorageView;
import com.soltetia.cartoon.common.view.StorageViewDescriptor;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.download.DownloadServiceManager;
import com.soltetia.cartoon.module.manga.MangaDocumentFile;
import com.soltetia.cartoon.module.manga.MangaFile;
import com.soltetia.cartoon.module.manga.MangaLookup;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.SavePropertiesController;
import com.soltetia.cartoon.module.save.data.ObjectSaveController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 设置下载目录
 *
 */
@Deprecated
public class StorageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 是否更改下载路径
     */
    public static boolean IS_CHANGE_DOWN_FOLDER = false;
    private TextView mTipTv;
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private ImageView mSdcardIv;
    private String storageType;
    private StorageView mStorageSv;
    private static int CODE_OPEN_DOCUMENT = 1;
    private ArrayList<String> mAllStorageLocations;

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(this);
        mStorageSv.setStorageResultListener(new StorageView.IStorageResultListener() {
            @Override
            public void onStoragePathResult(int requestCode, final String path) {
                // Request code 1 comes from the storage view when a folder is chosen.
                if (1 == requestCode) {
                    showCircularProgress();
                    // In the find-manga mode, the offline manga found under the chosen path are
                    // synced on an IO thread, and then the screen closes.
                    if ("storageTypeFindManga".equals(storageType)) {
                        Observable observable = Observable.create(new Observable.OnSubscribe<String>() {

                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                MangaFile.syncOfflineManga(path);
                                dismissCircularProgress();
                                finish();
                            }
                        }).subscribeOn(Schedulers.io());
                        observable.subscribe();
                        return;
                    }
                    if ("storageTypeDownloadDirectory".equals(storageType)) {

                        // The downloads live in manhuaren/download/ under the chosen folder.
                        final String savePath = path +File.separator+ "manhuaren" + File.separator + "download" + File.separator;
                        final String fileName = "0001.txt";
                        FileUtil.createDirs(savePath);
                        // A probe file tests whether the chosen folder is writable. It is deleted
                        // first so that exists() afterwards reflects only this createNewFile call.
                        final File testFile = new File(savePath+ fileName);
                        testFile.delete();
                        if (!testFile.exists()){
                            try {
                                testFile.createNewFile();
                            } catch (IOException ignored) { }
                        }
                        // The probe file only fails to appear on a removable volume outside this
                        // app's own data folder. In that case the user is asked to grant a folder
                        // through the system picker, and the path change is left to
                        // onActivityResult.
                        if ((AppUtil.isAllowedTenth()) && !savePath.contains("emulated")&&!savePath.contains("Android/data/com.soltetia.cartoon")
                                && !testFile.exists()) {
                            dismissCircularProgress();
                            getSdcardIv(StorageActivity.this).setVisibility(View.VISIBLE);
                            getSdcardIv(StorageActivity.this).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getSdcardIv(StorageActivity.this).setVisibility(View.GONE);
                                    //open system file selection
                                    Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                                    startActivityForResult(i, getOpenDocumentRequestCode());
                                }
                            });
                            testFile.delete();
                            return;
                        }
                        boolean flag;
                        // A failed folder creation clears the saved tree URI, shows an error and
                        // closes without changing the path.
                        if (FileUtil.createDirs(savePath)) {
                            testFile.delete();
                            flag = true;
                        } else {
                            IS_CHANGE_DOWN_FOLDER = false;
                            dismissLoadingDialog();
                            testFile.delete();
                            flag = false;
                            SharedPreferencesUtil.clearLatestUri(StorageActivity.this);
                            showToast(R.string.str_s_create_failure);
                            finish();
                        }
                        if (flag) {
                            // A null DocumentFile means the downloads are moved with plain file
                            // operations.
                            invokeSetDownloadPath(StorageActivity.this,savePath, null);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void initView() {
        mTipTv = (TextView) findViewById(R.id.tv_tip);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mSdcardIv = (ImageView) findViewById(R.id.iv_sdcard);
        mStorageSv = (StorageView) findViewById(R.id.sv_storage);
        storageType = getIntent().getStringExtra("storageType");
        initStorage();
        initTip();
    }

    public static ImageView getSdcardIv(StorageActivity activity){
        return activity.mSdcardIv;
    }

    public static String getStorageType(StorageActivity activity){
        return activity.storageType;
    }

    /**
     * copy file；
     */
    private boolean copyFile(String sourcePathName, String destinationPathName){
        if (new File(sourcePathName).renameTo(new File(destinationPathName))){
            return true;
        }
        if (FileUtil.copyFile(sourcePathName, destinationPathName)) {
            return true;
        }
        return false;
    }
    
    /**
     * 设置下载存储路径
     * @param localFileDir 本地路径
     */
    public static void invokeSetDownLocal(StorageActivity activity,String localFileDir, int mangaId,int sectionId) {
        activity.setDownLocal(localFileDir, mangaId, sectionId);
    }

    /**
     * Moves one downloaded section from localFileDir into the current AppConfig.DOWNLOAD_PATH.
     */
    private void setDownLocal(String localFileDir, int mangaId,int sectionId) {
        String downFileDir = DownloadServiceManager.buildSectionDir(localFileDir, sectionId, mangaId);
        ArrayList<String> picNames = FileUtil.listCartoonFiles(downFileDir);
        //更新数据库
        OfflineMangaController.updateMangaPath(sectionId, mangaId, AppConfig.DOWNLOAD_PATH);
        // An empty or missing section folder is deleted and its state is set to 0, -1.
        if(picNames == null || picNames.size() == 0) {
            DataCleanManager.deleteDirectory(new File(downFileDir));
            OfflineMangaController.updateSectionState(sectionId,mangaId,0,-1);
            return;
        }
            //下载的数据，复制number个分别再新的路径下
            CartoonDownloadBean downloadBean = (CartoonDownloadBean) ObjectSaveController.readCachedObject(downFileDir + mangaId + ".down_cache");
            if (downloadBean != null) {
                ReadChapterBean readChapterBean = downloadBean.toReadChapterBean();
                ObjectSaveController.saveBackupObject(readChapterBean, DownloadServiceManager.buildSectionDir(AppConfig.DOWNLOAD_PATH,sectionId,mangaId) + MangaLookup.getMhrConfigName(mangaId));
            }
            copyFile(downFileDir + MangaLookup.getMhrConfigName(mangaId), DownloadServiceManager.buildSectionDir(AppConfig.DOWNLOAD_PATH,sectionId,mangaId) + MangaLookup.getMhrConfigName(mangaId));

            for (int i = 0; i < picNames.size(); i++) {
                // Pictures keep their own names. At the first failed copy
                // the source folder is deleted and the state records i+1, so a failure at the
                // third picture stores 3.
                if (!(copyFile(picNames.get(i), DownloadServiceManager.buildSectionDir(AppConfig.DOWNLOAD_PATH,sectionId,mangaId) + new File(picNames.get(i)).getName()))){
                    DataCleanManager.deleteDirectory(new File(DownloadServiceManager.buildSectionDir(localFileDir,sectionId,mangaId)));
                    OfflineMangaController.updateSectionState(sectionId,mangaId,i+1,-1);
                    break;
                }
            }
    }
    

    public static void invokeSetDownLocalWithFile(StorageActivity activity,String localFileDir, int manga_id, int sectionId, DocumentFile treeRootDoc) {
        activity.setDownLocal(localFileDir,manga_id,sectionId,treeRootDoc);
    }

    /**
     * Does the same move as setDownLocal, but writes into the granted document tree instead of a
     * file path.
     */
    private void setDownLocal(String localFileDir, int manga_id, int sectionId, DocumentFile treeRootDoc) {
        String downFileDir = DownloadServiceManager.buildSectionDir(localFileDir, sectionId, manga_id);
        ArrayList<String> picNames = FileUtil.listCartoonFiles(downFileDir);
        //更新数据库
        OfflineMangaController.updateMangaPath(sectionId, manga_id, AppConfig.DOWNLOAD_PATH);
        if(picNames == null || picNames.size() == 0) {
            DataCleanManager.deleteDirectory(new File(downFileDir));
            OfflineMangaController.updateSectionState(sectionId,manga_id,0,-1);
            return;
        }
        //下载的数据，复制number个分别再新的路径下
        DocumentFile chapterDoc = MangaDocumentFile.getMangaChapterDirectory(treeRootDoc,sectionId,manga_id);
        DocumentFile dataDoc = null;
        if (chapterDoc != null){
             // The config document is created only if the chapter folder could be found or made.
             dataDoc =  MangaDocumentFile.getOrCreateFile(chapterDoc,MangaLookup.getMhrDownConfigName(manga_id));
        }
        CartoonDownloadBean downloadBean = (CartoonDownloadBean) ObjectSaveController.readCachedObject(downFileDir + manga_id + ".down_cache");
        if (downloadBean != null && dataDoc != null) {
            ReadChapterBean readChapterBean = downloadBean.toReadChapterBean();
            if (readChapterBean != null){
                ObjectSaveController.saveBackupObjectToUri(readChapterBean, dataDoc.getUri());
            }
        }
        // Both config writes target the same document, dataDoc. When both objects exist, this one
        // is written last.
        ReadChapterBean readChapterBean2 = (ReadChapterBean) ObjectSaveController.readCachedObject(downFileDir + MangaLookup.getMhrConfigName(manga_id));
        if (readChapterBean2 != null && dataDoc != null) {
            ObjectSaveController.saveBackupObjectToUri(readChapterBean2, dataDoc.getUri());
        }

        // The pictures are copied only when the chapter folder is a directory. Otherwise a toast
        // is shown and the section state is left as it is.
        if (chapterDoc != null && chapterDoc.isDirectory()){
        for (int i = 0; i < picNames.size(); i++) {
            if (!(MangaDocumentFile.copyFile(picNames.get(i),chapterDoc,new File(picNames.get(i)).getName()))){
                DataCleanManager.deleteDirectory(new File(DownloadServiceManager.buildSectionDir(localFileDir,sectionId,manga_id)));
                OfflineMangaController.updateSectionState(sectionId,manga_id,i+1,-1);
                break;
            }
        }}else {
            //创建目录失败
            showToast("复制已下载文件失败");
        }
    }

    /**
     * 设置漫画下载的位置
     */
    public static void invokeSetDownloadPath(StorageActivity activity, final String downloadPath, final DocumentFile file) {
        activity.setDownloadPath(downloadPath, file);
    }

    private void setDownloadPath(final String downloadPath, final DocumentFile file) {
        final String previousPath = AppConfig.DOWNLOAD_PATH;
        Observable observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The downloads are moved only when the path really changes. Picking the current
                // path again skips straight to completion and does not call onNext.
                if (!AppConfig.DOWNLOAD_PATH.equals(downloadPath)) {
                    // DOWNLOAD_PATH is assigned before the loop because setDownLocal copies into
                    // AppConfig.DOWNLOAD_PATH.
                    AppConfig.DOWNLOAD_PATH = downloadPath;
                    if ( file == null){
                        SharedPreferencesUtil.clearLatestUri(StorageActivity.this);
                    }
                    //删除正在下载的任务
                    DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).clearDownloads();
                    SparseIntArray sectionCounts = OfflineMangaController.getSectionCounts();
                    MangaFile.syncOfflineManga(AppConfig.DOWNLOAD_PATH);
                    //将全部下载（包含本地目录和默认目录）的数据都放在设置的目录下
                    for (int i = 0; i < sectionCounts.size(); i++) {
                        // The keys of sectionCounts are section ids and its values manga ids, so
                        // manga_id holds the section id and section_id the manga id: getSectionPath
                        // and setDownLocal take them in this swapped order, one entry per section.
                        int manga_id = sectionCounts.keyAt(i);
                        int section_id = sectionCounts.get(manga_id);
                        String localFileDir = OfflineMangaController.getSectionPath(section_id, manga_id);
                        // A section with no stored path is looked for in the default download
                        // folder.
                        if(StringUtils.isEmpty(localFileDir)) {
                            localFileDir = AppConfig.SD_CARD_CARTOON_DIR + "download/";
                        }
                        // The DocumentFile route is used only when a tree was granted and
                        // AppUtil.isAllowedTenth() holds. Otherwise plain file copies are made.
                        if ( file == null || !AppUtil.isAllowedTenth()){
                            invokeSetDownLocal(StorageActivity.this,localFileDir, manga_id, section_id);
                        }else{
                            invokeSetDownLocalWithFile(StorageActivity.this,localFileDir, manga_id, section_id,file);
                        }
                    }
                    // onNext fires only after a real change. It saves the path and returns it with
                    // result code 2.
                    subscriber.onNext(downloadPath);
                }
                // This flag is set even when the path did not change.
                IS_CHANGE_DOWN_FOLDER = true;//更改下载路劲
                dismissCircularProgress();
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
        observable.subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // A move that stopped part way puts the earlier path back (the new one was never
                // saved): the sections already moved keep their rows at the new path, and picking
                // it again moves the rest.
                AppConfig.DOWNLOAD_PATH = previousPath;
                dismissCircularProgress();
                finish();
            }

            @Override
            public void onNext(String downloadPath) {
                SavePropertiesController.putString("download_path_config", downloadPath);
                Intent intent = new Intent();
                intent.putExtra("resultDownloadDirectory",downloadPath);
                setResult(2,intent);
                finish();
            }
        });
    }

    private void initTip() {
        if ("storageTypeDownloadDirectory".equals(storageType)){
            mTipTv.append(getString(R.string.str_s_tip_start));
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_9));
            SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.str_s_default_catalog));
            builder.setSpan(span, 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTipTv.append(builder);

            mTipTv.append(" , ");

            builder = new SpannableStringBuilder(getString(R.string.str_s_default_outside));
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_9)), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTipTv.append(builder);
            mTipTv.append(getString(R.string.str_s_tip_outside));

            builder = new SpannableStringBuilder(getString(R.string.str_s_default_inside));
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_9)), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTipTv.append(builder);
            mTipTv.append(getString(R.string.str_s_tip_inside));


            mTipTv.append("\n当前存储目录为:");
            builder = new SpannableStringBuilder(AppConfig.DOWNLOAD_PATH);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_new)), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTipTv.append(builder);
            mTitleTv.setText(R.string.str_setting_download_directory);
        }else  if ("storageTypeFindManga".equals(storageType)){
            mTipTv.setText(R.string.str_find_manga_tip);
            mTitleTv.setText(R.string.str_setting_find_manga);
        }
    }

    private void initStorage() {
        StorageViewDescriptor descriptor = (StorageViewDescriptor) mStorageSv.getDescriptor();
        descriptor.setPath("首页");

        ArrayList<String> list = new ArrayList<>();

        File[] externalCacheDirs = ContextCompat.getExternalCacheDirs(this);
        for (int i = 0; i < externalCacheDirs.length; i++) {
            // getExternalCacheDirs can return null entries, for example for a volume that is not
            // mounted.
            if (externalCacheDirs[i] == null || externalCacheDirs[i].getAbsolutePath() == null) {
                continue;
            }
            String path = externalCacheDirs[i].getAbsolutePath();
            // The cache folder's last segment is cut off. For example,
            // ".../Android/data/pkg/cache" becomes ".../Android/data/pkg".
            path = path.substring(0, path.lastIndexOf("/"));
            list.add(path);
        }

        mAllStorageLocations = (ArrayList<String>) DevMounts.getInstance().getMountPaths();
        list.addAll(mAllStorageLocations);
        descriptor.setFiles(list);
        mStorageSv.setDescriptor(descriptor);
        // The sort mode gets the full array length, and that count includes any null entries that
        // were skipped.
        descriptor.setSortMode(externalCacheDirs.length);
        mStorageSv.refreshContent();
    }

    /**
     * Returns true when file is null, after showing a toast and finishing. Callers stop on a true
     * result.
     */
    public boolean isNotNull(DocumentFile file){
        if (file == null){
            showToast(R.string.str_s_create_failure_5);
            StorageActivity.this.finish();
            return true;
        }
        return false;
    }
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and any result other than RESULT_OK, are ignored.
        if (requestCode == CODE_OPEN_DOCUMENT && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // Only the read and write grant bits are kept. takePersistableUriPermission accepts no
            // other flags, and keeping them lets the grant outlive a restart.
            int takeFlags = (data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            getContentResolver().takePersistableUriPermission(uri,takeFlags );
            SharedPreferencesUtil.saveLatestUri(StorageActivity.this,uri);
            DocumentFile file = DocumentFile.fromTreeUri(getApplicationContext(), uri);
            if (isNotNull(file)){
                return;
            }
            // The manhuaren/download folder is created inside the granted tree, and every step is
            // checked for null.
            file = MangaDocumentFile.getOrCreateDirectory(file, "manhuaren");
            if (isNotNull(file)){
                return;
            }
            file =  MangaDocumentFile.getOrCreateDirectory(file,"download");
            if (isNotNull(file)){
                return;
            }
            if (file.isDirectory()) {
                String lastPathSegment = file.getUri().getLastPathSegment();
                // The last path segment of a tree document has the form "volume:relative/path".
                // For example, "primary:manhuaren/download" gives realPath "manhuaren/download/",
                // which is then looked for under each mount path.
                String realPath = lastPathSegment.substring(lastPathSegment.indexOf(":")+1)+File.separatorChar;
                // A primary-volume tree maps to an "emulated" mount, so the path is set with a
                // null DocumentFile. Plain file I/O is then used and the saved tree URI is
                // cleared.
                boolean isPrimary = lastPathSegment.startsWith("primary:");
                //this is an internal storage primary storage
                if (isPrimary) {
                    for (String storageLocation : mAllStorageLocations) {
                        if (storageLocation.contains("emulated") &&new File(storageLocation + File.separatorChar + realPath).exists()){
                            setDownloadPath(storageLocation + File.separatorChar + realPath, null);
                            return;
                        }
                    }
                    showToast(R.string.str_s_create_failure_5);
                    StorageActivity.this.finish();
                    return;
                }

                // For other volumes, the first non-emulated mount holding realPath wins. The
                // DocumentFile is kept so that copies go through the granted tree.
                for (String storageLocation : mAllStorageLocations) {
                    if (!(storageLocation.contains("emulated")) && new File(storageLocation + File.separatorChar + realPath).exists()){
                        setDownloadPath(storageLocation + File.separatorChar + realPath,file);
                        return;
                    }
                }
                //手机根目录
                if (!StringUtils.isEmpty(mStorageSv.getCurrentPath())){
                    setDownloadPath(mStorageSv.getCurrentPath() + File.separatorChar + "manhuaren" + File.separatorChar + "download" + File.separatorChar,file);
                    return;
                }
            }
            // This is reached when the folder is not a directory or no path could be matched.
            showToast(R.string.str_s_create_failure_5);
            StorageActivity.this.finish();

        }
    }

    public static int getOpenDocumentRequestCode() {
        return CODE_OPEN_DOCUMENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_storage;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

}
