/*
 * Attaches speech audio to a TranslationItem. fetch asks Downloader for a URL built from the
 * item's message and language, and stores the returned string as the voice file. On any failure
 * the item keeps its old voice file. The static saveToFile copies a stream into an app file using
 * the context stored by the most recent constructor call.
 */
package com.dorvivia.aio.Translator.net;

import android.content.Context;

import com.dorvivia.aio.Translator.xml.Downloader;
import com.dorvivia.aio.Translator.xml.XmlParser;
import com.dorvivia.aio.Translator.model.TranslationItem;
import com.dorvivia.aio.Translator.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;

public class TranslationFetcher {
    private static Context appContext;
    /**
     * Set once when the class loads, not per instance.
     */
    public static int randomId = generateRandomId();
    
    public TranslationFetcher(Context context) {
        appContext = context;
    }
    
    /**
     * Copies in 1024-byte chunks until read returns -1. The finally block tries to close the
     * output, the buffered wrapper and the given input, ignoring close errors, so the caller's
     * stream is closed even when writing fails. The file name gets a "T_" prefix, and savePath is
     * passed on to getAppFile.
     */
    public static File saveToFile(String saveFile, InputStream input, int savePath) throws IOException {
    	
    	FileOutputStream fos = null;
        byte[] buf = new byte [1024];
        java.io.BufferedInputStream bis = null;
        try {
            File file = CommonUtils.getAppFile(appContext, "T_"+saveFile, savePath);
            // 下面开始进行写文件操作
            bis = new java.io.BufferedInputStream(input);
            fos = new java.io.FileOutputStream(file);
            
            while (true) {
                int count = bis.read(buf);
                if (count <= -1)
                    break;
                fos.write(buf, 0, count);
            }
            return file;
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (java.io.IOException ie) {
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (java.io.IOException ie) {
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (java.io.IOException ie) {
                }
            }
        }
	}
    
    public static Integer generateRandomId() {  
        Random random = new Random();  
        // nextInt(849999) gives 0 to 849998, and the subtracted part is 10000 to 59999, so results
        // lie from 90001 to 989998. With draws of 100000 and 20000 the result is 150000 + 100000 -
        // 30000 = 220000.
        return 150000 + random.nextInt(849999) - (random.nextInt(50000) + 10000);  
    }
    
    /**
     * The URL is built from the message and language. The download is passed the category, and the
     * downloaded file's path also becomes the voice file.
     */
    private String fetchSpeech(TranslationItem p) throws IOException {
    	String url = XmlParser.buildSpeechUrl(p.getMessage(), p.getLanguage());
        
        // A malformed URL string throws MalformedURLException, an IOException, which fetch
        // swallows.
        URL serviceUrl = new URL (url);
        
        String str = Downloader.download(serviceUrl, p.getCategory());
        p.setVoiceFile(str);
        return str;
    }

    /**
     * Any exception is swallowed and p is returned with the voice file it already had.
     */
    public TranslationItem fetch(TranslationItem p) {
        try {
            p.setVoiceFile(fetchSpeech(p));
        } catch (Exception e) {
        }

        return p;
    }
}
