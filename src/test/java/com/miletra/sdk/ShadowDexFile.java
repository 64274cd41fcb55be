/*
 * Robolectric shadow for DexFile, so code that lists the app's classes from its dex can run in JVM
 * tests. Construction does nothing. entries lists every compiled class under target/classes by its
 * binary name.
 */
package com.miletra.sdk;

import dalvik.system.DexFile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's part of dalvik.system.DexFile, which Robolectric lacks: the app's dex
 * is the classes that Maven compiled into target/classes.
 */
@Implements(DexFile.class)
public class ShadowDexFile
{
    /**
     * Left empty, so opening a dex file does no device-side work.
     */
    @Implementation
    protected void __constructor__(String fileName, ClassLoader loader,
            @ClassName("[Ldalvik.system.DexPathList$Element;") Object elements)
    {
    }

    @Implementation
    protected Enumeration<String> entries()
    {
        Path classes = Paths.get("target", "classes");
        try (Stream<Path> files = Files.walk(classes))
        {
            // Each path becomes a class name: relative to target/classes, minus the six characters
            // of ".class", with slashes turned into dots. For example,
            // com/miletra/sdk/GameApp.class gives com.miletra.sdk.GameApp; nested classes keep
            // their $.
            return Collections.enumeration(files.map(p -> classes.relativize(p).toString())
                    .filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.'))
                    .collect(Collectors.toList()));
        } catch (IOException e)
        {
            // Rethrown unchecked because entries declares no IOException.
            throw new UncheckedIOException(e);
        }
    }
}
