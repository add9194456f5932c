/*
 * Checks caching a URL's content. With a whole-number tag, the copy's path goes to the script as
 * cacheUrlSuccess and a failed read goes as cacheUrlFailure. A non-numeric tag stops the call
 * before it reaches AndroidSdk.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class UrlCacheTest extends BridgeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void cacheUrlWithTagCopiesUrlAndAnswersUnderTag() throws Exception {
        File image = folder.newFile("a.png");
        Files.writeString(image.toPath(), "png");
        String url = image.toURI().toString();

        Cocos2dxJSSDK.cacheUrlWithTag(url, "7");

        // The cache file is named from the URL's hash, so caching the same URL again returns the
        // same path.
        String path = Cocos2dxJSSDK.cacheUrl(url);
        assertEquals("png", Files.readString(Path.of(path)));
        assertEquals(List.of("ivy.sdk.cacheUrlSuccess(7, '" + path + "')"), script());
    }

    @Test
    public void nonNumericTagCachesNothingAndUnreadableUrlFails() {
        Cocos2dxJSSDK.cacheUrlWithTag("file:///no/such/file", "seven");
        assertEquals(List.of(), sdk());
        Cocos2dxJSSDK.cacheUrlWithTag("file:///no/such/file", "3");
        assertEquals(List.of("ivy.sdk.cacheUrlFailure(3)"), script());
    }
}
