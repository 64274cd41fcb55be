/*
 * Tests FileUtil's copy of assets/android into the external files folder, and its file-name
 * helpers. copyAssets copies the tree once per app version and sends code 0 to Unity on each call.
 * If a file fails to copy, the version is not marked, so the next call copies everything again.
 */
package com.miletra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.miletra.sdk.utils.FileUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's assets/android copied to its data folder.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest
{
    private static String read(File file) throws Exception
    {
        return new String(Files.readAllBytes(file.toPath()));
    }

    @Test
    public void copyAssetsCopiesTheTreeOnceAVersion() throws Exception
    {
        File data = GameApp.I.getExternalFilesDir("");
        FileUtil.copyAssets();
        assertEquals("a\n", read(new File(data, "a.txt")));
        assertEquals("b\n", read(new File(data, "sub/b.txt")));

        new File(data, "a.txt").delete();
        // The second call in the same version copies nothing, so the deleted file stays gone.
        FileUtil.copyAssets();
        assertFalse(new File(data, "a.txt").exists());
        // Each call sends code 0, whether it copied or not.
        assertEquals("[{\"code\":0}, {\"code\":0}]", UnityLog.received().toString());
    }

    @Test
    public void copyAssetsWithAFailedFileCopiesAgainNextLaunch() throws Exception
    {
        File data = GameApp.I.getExternalFilesDir("");
        // A folder in the file's place makes that file's copy fail.
        new File(data, "a.txt").mkdir();
        FileUtil.copyAssets();
        new File(data, "a.txt").delete();
        // The failed run left the version unmarked, so this call copies again and restores the
        // file.
        FileUtil.copyAssets();
        assertEquals("a\n", read(new File(data, "a.txt")));
    }

    @Test
    public void copyOneAssetReplacesTheFileAndMakesItsFolder() throws Exception
    {
        File data = GameApp.I.getExternalFilesDir("");
        // The old content is overwritten, and for the nested asset the sub folder is created.
        Files.write(new File(data, "a.txt").toPath(), "old".getBytes());
        FileUtil.copyOneAsset("a.txt");
        FileUtil.copyOneAsset("sub/b.txt");
        assertEquals("a\n", read(new File(data, "a.txt")));
        assertEquals("b\n", read(new File(data, "sub/b.txt")));
    }

    @Test
    public void namesSplitAtTheLastDot()
    {
        // Names split only at the last dot: a.tar.gz gives a.tar and gz. A leading dot leaves an
        // empty name, a name without a dot is kept whole, and a trailing dot or no dot gives an
        // empty suffix.
        assertEquals("a.tar", FileUtil.getFileNameWithoutExtension("a.tar.gz"));
        assertEquals("", FileUtil.getFileNameWithoutExtension(".cfg"));
        assertEquals("name", FileUtil.getFileNameWithoutExtension("name"));
        assertEquals("gz", FileUtil.getSuffixName(new File("a.tar.gz")));
        assertEquals("", FileUtil.getSuffixName(new File("a.")));
        assertEquals("", FileUtil.getSuffixName(new File("name")));
    }
}
