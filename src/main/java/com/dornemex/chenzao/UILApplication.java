/*
 * Process-wide state and setup. onCreate opens the bundled city database, creates the "city"
 * preferences and configures the shared ImageLoader before any activity starts. openCityDb copies
 * city.db from the assets into app storage when the file is missing or the stored version is below
 * zero, then opens it. Activities share the public fields: the current coordinates and city set by
 * the splash location listener, and the bitmap hand-off read by RotaingActivity. getCityDB and
 * getSharePreferenceUtil are synchronized and reopen or recreate their objects when closed or
 * absent.
 */
package com.dornemex.chenzao;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;
import com.dornemex.util.CityDB;
import com.dornemex.util.SharePreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UILApplication extends Application {
    /**
     * Both coordinates stay 0 until a location fix arrives; SplashActivity treats 0 and 0 as no
     * fix.
     */
    public double curLng = 0;
    public double curLat = 0;
    /**
     * Default city used until a fix names one; the location listener falls back to the same pair.
     */
    public String cityNumber = "101010100";
    public String cityName = "北京";
    private CityDB cityDb;

    private SharePreferenceUtil preferences;

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void onCreate() {
        super.onCreate();

        // Runs before preferences is assigned; openCityDb goes through getSharePreferenceUtil,
        // which builds the preferences on demand, so the version check works here.
        cityDb = openCityDb();
        // Replaces the instance that openCityDb built on demand with a new one on the same "city"
        // file.
        preferences = new SharePreferenceUtil(this, "city");
        /*创建缓存配置*/
        initImageLoader(getApplicationContext());
    }

    @Override
    public void onTerminate() {
        // Android does not call onTerminate on production devices, so this close runs only in
        // emulated processes; otherwise the database stays open until the process ends.
        L.i("Application onTerminate...");
        super.onTerminate();
        //关闭数据库
        if(cityDb != null && cityDb.isOpen())
            cityDb.close();
    }

    public static void initImageLoader(Context context) {
        // Priority NORM_PRIORITY - 2 = 3 keeps loader threads below normal. Only one memory copy
        // is kept per image URI, disc files get MD5 names, and the disc cache is capped at 15 *
        // 1024 * 1024 = 15,728,640 bytes. LIFO loads the most recent requests first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .discCacheSize(15 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        // init must come before any ImageLoader display call; Application.onCreate runs before
        // every activity.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Public flag with a plain getter and setter; nothing in this class reads it.
     */
    public boolean isPhoto;
    /**
     * Process-wide hand-off slot for the bitmap that RotaingActivity reads through getBitmap.
     */
    public Bitmap bitmap;

    public boolean isPhoto() {
        return isPhoto;
    }

    public void setPhoto(boolean isPhoto) {
        this.isPhoto = isPhoto;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Synchronized so two callers cannot both see a closed database and reopen it at once; a
     * closed instance is replaced by a freshly opened one.
     */
    public synchronized CityDB getCityDB(){
        if(cityDb==null||!cityDb.isOpen()){
            cityDb=openCityDb();
        }
        return cityDb;
    }

    private CityDB openCityDb() {
        // Environment.getDataDirectory() is normally "/data", giving
        // "/data/data/com.velvolix.chenzao/city.db". The package segment is fixed text, not
        // getPackageName().
        String path = "/data"
                + Environment.getDataDirectory().getAbsolutePath() + File.separator
                + "com.velvolix.chenzao" + File.separator + "city.db";
        File db = new File(path);

        // Copies only when the file is missing or the recorded version is below zero; after a copy
        // the version becomes 1, so later starts just open the existing file.
        if (!db.exists() || getSharePreferenceUtil().getVersion() < 0) {
            try {
                InputStream is = getAssets().open("city.db");
                FileOutputStream fos = new FileOutputStream(db);
                // Streams the asset in 1024-byte chunks; read returns -1 at the end of the stream.
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    fos.flush();
                }
                fos.close();
                is.close();
                //用preference记录db的版本，1表示第一个版本
                getSharePreferenceUtil().setVersion(1);
            } catch (IOException e) {
                e.printStackTrace();
                // Any copy failure prints the trace and ends the whole process with status 0.
                System.exit(0);
            }
        }
        //获取数据库
        return new CityDB(this, path);
    }

    /**
     * Lazily creates the "city" preferences, which openCityDb may need before onCreate assigns the
     * field.
     */
    public synchronized SharePreferenceUtil getSharePreferenceUtil(){
        if (preferences == null) {
            preferences = new SharePreferenceUtil(this, "city");
        }
        return preferences;
    }
}
