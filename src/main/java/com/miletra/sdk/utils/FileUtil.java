/*
 * Copies files bundled under the asset folder "android" into the directory from
 * GameApp.I.getExternalFilesDir(""). copyAssets hands each top-level entry to copy, which recurses
 * into folders. Only when every file succeeds does it store DeviceUtil.getVersionCode() in SPUtils
 * as "last_copy_version", so a later call with the same version skips copying. Either way it then
 * sends AssetCopyFinished to Unity. copyOneAsset overwrites one file, and the two name helpers
 * split at the last dot.
 */
package com.miletra.sdk.utils;

import android.content.res.AssetManager;

import com.miletra.sdk.GameApp;
import com.miletra.sdk.UnityMsgHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * FileUtil
 */
@SuppressWarnings("ALL")
public class FileUtil {

    /**
     * 拷贝Assets目录下所有内容
     */
    public static void copyAssets() {
        long _currentVer = DeviceUtil.getVersionCode();
        long _installVer = SPUtils.get().getLong("last_copy_version", 0L);
        if (_installVer == _currentVer) {
            LogUtil.i("copyAssets", "已拷贝过，installVer:" + _installVer + "；currentVer:" + _currentVer);
            Map<String, Object> _msg = new HashMap<>();
            _msg.put("code", CodeA2U.AssetCopyFinished);
            UnityMsgHandler.sendMessageToUnity(_msg);
            return;
        }
        String _data = GameApp.I.getExternalFilesDir("").getAbsolutePath(); //获取数据目录
        AssetManager _assetMgr = GameApp.I.getAssets();
        try {
            // android遍历assets/android下所有文件及文件夹
            String[] _list = _assetMgr.list("android");
            boolean _ok = true;
            if (_list != null) {
                for (String _file : _list) {
                    // Using &= keeps _ok false after any failure while the loop still copies the
                    // remaining entries.
                    _ok &= copy("android" + File.separator + _file, _data + File.separator + _file);
                }
            }
            LogUtil.i("copyAssets", "全部拷贝完成,currentVer:" + _currentVer);
            // A copy with failed files is not recorded, so the next launch copies again.
            if (_ok) {
                // If list returns null, _ok stays true, so the version is still recorded.
                SPUtils.get().edit().putLong("last_copy_version", _currentVer).apply();
            }
            Map<String, Object> _msg = new HashMap<>();
            _msg.put("code", CodeA2U.AssetCopyFinished);
            UnityMsgHandler.sendMessageToUnity(_msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拷贝单个Asset文件(replace mode)
     */
    public static void copyOneAsset(String fileName) {
        String _original = "android" + File.separator + fileName;
        String _dest = GameApp.I.getExternalFilesDir("").getAbsolutePath() + File.separator + fileName;
        // Keeps the path up to and including the last '/'. For example, "ui/icon.png" yields
        // ".../ui/". mkdir creates only that last level.
        String _destDir = _dest.substring(0, _dest.lastIndexOf('/') + 1);
        File _file = new File(_destDir);
        if(!_file.exists()) {
            _file.mkdir();
        }

        // FileOutputStream truncates any existing file. Failures are only printed, with nothing
        // returned or sent to Unity.
        try (InputStream is = GameApp.I.getAssets().open(_original);
             FileOutputStream fos = new FileOutputStream(new File(_dest))) {
            byte[] buffer = new byte[1024];
            int byteCount;

            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }

            fos.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拷贝文件或文件夹到指定路径(直接替换)，有文件失败时返回false
     */
    public static boolean copy(String original, String dest) {
        boolean ok = true;
        try {
            String[] fileNames = GameApp.I.getAssets().list(original);

            // AssetManager lists an asset file as an empty array, so length 0 selects the file
            // branch. An empty folder lands there too, and opening it fails and returns false.
            if (fileNames.length > 0) {
                File file = new File(dest);

                // A failed mkdir, for example because the folder exists, is only logged and
                // copying continues.
                String mkdir = file.mkdir() ? "成功" : "失败";
                LogUtil.i("copyAssets", "[" + original + "] 是一个文件夹, 创建文件夹: [" + dest + "] " + mkdir);

                for (String fileName : fileNames) {
                    ok &= copy(original + File.separator + fileName, dest + File.separator + fileName);
                }
            } else { // 如果是文件
                try (InputStream is = GameApp.I.getAssets().open(original);
                     FileOutputStream fos = new FileOutputStream(new File(dest))) {
                    byte[] buffer = new byte[1024];
                    int byteCount;

                    while ((byteCount = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteCount);
                    }

                    fos.flush();
                }

                LogUtil.i("copyAssets", "文件: " + original + " 已拷贝至: " + dest);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures inside recursive calls are caught there and folded into ok, so only an
            // exception at this level returns false directly.
            return false;
        }
        return ok;
    }

    /**
     * 获取不带后缀的文件名
     */
    public static String getFileNameWithoutExtension(String fileName) {
        // Splits at the last dot: "a.tar.gz" gives "a.tar", ".cfg" gives "", and a name with no
        // dot comes back unchanged.
        int index = fileName.lastIndexOf(".");
        if (index == -1) {
            return fileName;
        }
        return fileName.substring(0, index);
    }

    /**
     * 获取文件后缀
     */
    public static String getSuffixName(File file) {
        String fileName = file.getName();
        // "a.tar.gz" gives "gz", while "name." and a name with no dot both give "".
        int index = fileName.lastIndexOf(".");
        if (index == -1) {
            return "";
        }
        return fileName.substring(index + 1);
    }
}
