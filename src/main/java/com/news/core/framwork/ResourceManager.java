/*
 * Loads resources, layouts, animations, assets and R classes from an APK file named by path,
 * without installing it. loadResource makes an AssetManager through reflection, adds the APK path
 * to it, and wraps it in a Resources object that uses the host's display metrics and
 * configuration; it also builds a DexClassLoader over the same APK. Each lookup by name goes
 * through getResourceID, which loads the generated R$<type> class with that loader and reads the
 * static int field named after the resource. A result of 0 means not found, and callers then
 * return null or 0. init must succeed first, because hasInit gates every R lookup.
 */
package com.news.core.framwork;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.news.core.utils.LogUtil;

import dalvik.system.DexClassLoader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @ClassName ResourceManager
 * @Description 加载插件的资源及布局文件，比如获取View、动画、图片、资源
 */
public class ResourceManager {

    /**
     * Taken from the APK's package info in loadResource. packageName is the default package prefix
     * for R class lookups.
     */
    private String versionName;
    private String packageName;
    /**
     * Loads the APK's R classes and serves its assets/ entries as class-loader resources.
     */
    private DexClassLoader classLoader;
    /**
     * Backed only by the APK's asset path, so IDs read from the APK's R classes resolve here.
     */
    private Resources resources;
    private LayoutInflater inflater;
    /**
     * True only after loadResource succeeded. While it is false, getResourceID returns 0 and
     * getStyleAbleArr returns null, so no lookup touches the null resources or classLoader.
     */
    public boolean hasInit;

    /**
     * The inflater is set before loading, so it exists even if loading fails. A later call with
     * another apkPath still returns true without rebuilding once all four fields are set, so the
     * first APK's resources stay in use.
     */
    public void init(Context context, String apkPath){
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        hasInit = loadResource(context, apkPath);
    }

    /**
     * 版本号
     * @return
     */
    public String getVersionName(){
        return versionName;
    }

    /**
     * 通过资源名来获取drawable,用于插件包
     * @param name
     * @return
     */
    public Drawable getDrawable(String name){
        // resID is 0 when the name is missing or init failed; in both cases null is returned and
        // resources is never dereferenced.
        int resID = getResourceID(packageName, "drawable", name);
        if(resID != 0){
            return resources.getDrawable(resID);
        }
        return null;
    }

    /**
     * 通过资源名来获取drawable,用于侧边栏等宿主包
     * @param pkn
     * @param name
     * @return
     */
    public Drawable getDrawable(String pkn, String name){
        // pkn picks which R class supplies the ID. The class loader delegates to the host loader
        // first, so a host R class of that name wins, but the ID is still resolved against the
        // APK's Resources.
        int resID = getResourceID(pkn, "drawable", name);
        if(resID != 0){
            return resources.getDrawable(resID);
        }
        return null;
    }

    /**
     * 返回Bitmap
     * @param opts
     * @param name
     * @return
     */
    public Bitmap decodeResource(String name, BitmapFactory.Options opts) {
        int resId = getResourceID(packageName, "drawable", name);
        // Reads the drawable entry as a raw stream and decodes it with the caller's options, for
        // example a sample size to shrink large images.
        return BitmapFactory.decodeStream(resources.openRawResource(resId), null, opts);
    }

    /**
     * 为当前插件包，用于加载该插件包里面的布局
     * @param resName
     * @return
     */
    public View getLayout(String resName){
        int resId = getResourceID(packageName, "layout", resName);
        if(resId != 0){
            // Uses the host-context inflater on a parser from the APK's resources. With a null
            // root, the returned view has no parent.
            return inflater.inflate(resources.getLayout(resId), null);
        }
        return null;
    }

    /**
     * 宿主侧边栏总布局文件，加载插件的资源文件
     * @param context
     * @param inflater
     * @param pkn
     * @param resName
     * @return
     */
    public View getLayout(Context context, LayoutInflater inflater, String pkn, String resName){
        int layoutRes = getResourceID(pkn, "layout", resName);
        if(layoutRes != 0){
            // Unlike the one-argument overload, the parser comes from the given context's own
            // Resources, so the ID from pkn's R class is resolved against the host, not the APK.
            return inflater.inflate(context.getResources().getLayout(layoutRes), null);
        }
        return null;
    }

    /**
     * 用于插件包
     * @param name
     * @return
     */
    public int getViewId(String name){
        // The returned ID is for findViewById on views inflated from the APK; 0 means not found.
        return getResourceID(packageName, "id", name);
    }

    /**
     * 用于宿主包（从插件获取）
     * @param pkn
     * @param name
     * @return
     */
    public int getViewId(String pkn, String name){
        return getResourceID(pkn, "id", name);
    }

    /**
     * 用于插件包
     * @param resName
     * @return
     */
    public String getString(String resName) {
        int resId = getResourceID(packageName, "string", resName);
        if(resId != 0){
            return resources.getString(resId);
        }
        return null;
    }

    /**
     * 获取color
     * @param resName
     * @return
     */
    public int getColor(String resName){
        int colorRes = getResourceID(packageName, "color", resName);
        if(colorRes != 0){
            // A missing color returns 0, which cannot be told apart from a fully transparent color
            // value.
            return resources.getColor(colorRes);
        }
        return 0;
    }

    /**
     * 获取dimen
     * @param resName
     * @return
     */
    public float getDimens(String resName){
        int dimen = getResourceID(packageName, "dimen", resName);
        if(dimen != 0){
            // getDimension returns pixels scaled by the display metrics copied from the host, and
            // 0 when the name is missing.
            return resources.getDimension(dimen);
        }
        return 0;
    }

    /**
     * 创建一个Animation
     */
    public Animation getAnim(Context context, String resName) {
        int resId = getResourceID(packageName, "anim", resName);
        if(resId != 0){
            // The animation XML is parsed directly, and the attribute set wraps the same parser,
            // so each element's attributes are read as the parser reaches it. Parse and IO errors
            // give null, but an unknown tag's RuntimeException is not caught here.
            XmlResourceParser res = resources.getAnimation(resId);
            try {
                return createAnimationFromXml(context, res, null, Xml.asAttributeSet(res));
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * 从插件里面加载assets资源
     * @param filename
     * @return
     */
    public Bitmap getAssetsImage(String filename){
        Bitmap bmp;
        try{
            // Reads assets/<filename> as an entry of the APK zip through the class loader instead
            // of an AssetManager. Any exception, such as the loader not yet being built, is
            // printed and null is returned.
            bmp = BitmapFactory.decodeStream((InputStream)classLoader.getResourceAsStream("assets/" + filename));
            return bmp;
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public ColorStateList getColorStateList(String colorName) {
        int colorId = getResourceID(packageName, "drawable", colorName);
        if(colorId != 0){
            return resources.getColorStateList(colorId);
        }
        return null;
    }

    /**
     * 解析动画xml，为上面方法提供支持
     * @param context
     * @param parser
     * @param parent
     * @param attrs
     * @return
     * @throws XmlPullParserException
     * @throws IOException
     */
    private Animation createAnimationFromXml(Context context, XmlPullParser parser, AnimationSet parent, AttributeSet attrs) throws XmlPullParserException, IOException{
        // Records the depth at entry and reads events until the END_TAG at that depth or the end
        // of the document. Each START_TAG becomes the matching Animation, built from the shared
        // attrs. A set recurses with itself as parent, so its children are added to it and the
        // recursion consumes everything up to the set's end tag. Example: for
        // <set><alpha/><scale/></set> the top call sees set at depth 1; the inner call adds alpha
        // and scale and stops at </set>; the top call then hits END_DOCUMENT and returns the set.
        int depth = parser.getDepth();
        Animation animation = null;
        while (true) {
            int type = parser.next();
            if ((type != XmlPullParser.END_TAG || parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if (name.equals("set")) {
                    animation = new AnimationSet(context, attrs);
                    createAnimationFromXml(context, parser, (AnimationSet)animation, attrs);
                } else if (name.equals("alpha")) {
                    animation = new AlphaAnimation(context, attrs);
                } else if (name.equals("scale")) {
                    animation = new ScaleAnimation(context, attrs);
                } else if (name.equals("rotate")) {
                    animation = new RotateAnimation(context, attrs);
                } else if (name.equals("translate")) {
                    animation = new TranslateAnimation(context, attrs);
                } else {
                    // An unsupported tag aborts the whole parse, including nested levels.
                    throw new RuntimeException("Unknown animation name: " + parser.getName());
                }
                // Only nested calls pass a parent; the top call returns the last animation made at
                // its level.
                if (parent != null) {
                    parent.addAnimation(animation);
                }
            }else {
                break;
            }
        }
        return animation;
    }

    /**
     * 获取resID
     * @param packageName
     * @param className
     * @param resName
     * @return
     */
    private int getResourceID(String packageName, String className, String resName) {
        if (hasInit) {
            // For packageName "a.b" and className "drawable" this loads class a.b.R$drawable and
            // reads its public static field named resName. A missing class or field is printed and
            // gives 0.
            String fullResName = packageName + ".R$" + className;
            int resID = 0;

            try {
                Class<?> cls = classLoader.loadClass(fullResName);
                Field f = cls.getField(resName);
                resID = f.getInt(null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return resID;
        } else {
            return 0;
        }
    }

    /**
     * 加载插件资源文件
     * @param context
     * @param pluginName
     * @return
     */
    private boolean loadResource(Context context, String pluginName) {
        //查询并获取插件信息
        PackageInfo pkgInfo = queryPackageInfo(context, pluginName);
        // getPackageArchiveInfo gives null when the path is not a parsable APK; hasInit then stays
        // false.
        if (pkgInfo == null) {
            return false;
        }
        //若资源未被加载
        if (resources == null || packageName == null || classLoader == null || versionName == null) {
            try {
                //反射获取
                Class<?> assetMag = Class.forName("android.content.res.AssetManager");
                Object assetMagObj = assetMag.newInstance();
                Method addAssetPath = assetMag.getMethod("addAssetPath", String.class);
                addAssetPath.invoke(assetMagObj, pluginName);
                Resources superRes = context.getResources();
                // Sharing the host's display metrics and configuration makes density and locale
                // qualifiers resolve as they do for the host.
                resources = new Resources((AssetManager) assetMagObj, superRes.getDisplayMetrics(), superRes.getConfiguration());
                // These fields are assigned before the class loader, so if building the loader
                // throws, classLoader stays null and the next call rebuilds everything.
                packageName = pkgInfo.packageName;
                versionName = pkgInfo.versionName;
                String dexOpt = context.getCacheDir().getAbsolutePath();
                //使用dexOpt来缓存优化的dex
                classLoader = new DexClassLoader(pluginName, dexOpt, null, context.getClassLoader());
                LogUtil.info("build resource:" + pluginName);
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        } else {
            LogUtil.info("load resource:" + pluginName);
            return true;
        }
    }

    public InputStream openRawResource(String name){
        // Returns null when the name is missing; the caller owns and must close the returned
        // stream.
        int resId = getResourceID(packageName, "drawable", name);
        if(resId != 0){
            return resources.openRawResource(resId);
        }
        return null;
    }

    private PackageInfo queryPackageInfo(Context context, String fullPath) {
        PackageManager myPackageMgr = context.getPackageManager();

        // Only packageName and versionName of the result are used.
        return myPackageMgr.getPackageArchiveInfo(fullPath, PackageManager.GET_ACTIVITIES);
    }

    /**
     * Despite its name, className is a package prefix: it reads <className>.R$styleable.<resName>
     * as an int array, and gives null when init failed or the lookup fails.
     */
    public int[] getStyleAbleArr(String className, String resName) {
        if (hasInit) {
            String fullResName = className + ".R$styleable";
            int[] resValue = null;
            try {
                Class<?> cls = classLoader.loadClass(fullResName);
                Field f = cls.getField(resName);
                resValue = (int[])f.get(null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return resValue;
        } else {
            return null;
        }

    }

    /**
     * Same lookup as getResourceID with the package and resource type supplied by the caller:
     * ("a.b", "layout", "x") reads a.b.R$layout.x, and gives 0 on failure.
     */
    public int getResourceIdForAS(String className, String tab, String resName) {
        if (hasInit) {
            String fullResName = className + ".R$" + tab;
            int resID = 0;

            try {
                Class<?> cls = classLoader.loadClass(fullResName);
                Field f = cls.getField(resName);
                resID = f.getInt(null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return resID;
        } else {
            return 0;
        }
    }

    /**
     * 加载assets文件夹下面的流文件
     * @param filename
     * @return
     */
    public InputStream getAssetsStream(String filename){
        try{
            // Null when the entry is missing or the class loader was never built; the caller
            // closes the stream.
            return classLoader.getResourceAsStream("assets/" + filename);
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
