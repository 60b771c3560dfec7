/*
 * Downloads a URL into a given file over HttpURLConnection and reports the running byte total to a
 * ProgressDialog. The dialog's maximum is the server's Content-Length, which is -1 when the server
 * doesn't send one. Streams and the connection are closed whether or not the copy succeeds.
 */
package app.support.update;

import android.app.ProgressDialog;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloader {
    public static File downloadApk(String url, File toFile, ProgressDialog progressDialog) throws Exception {
        // When external storage isn't mounted, it returns null without any network access,
        // whatever directory toFile is in.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //1.建立一个HttpURLConnection连接对象。
            URL through = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) through.openConnection();
            //2.设置请求属性。
            //连接超时
            conn.setConnectTimeout(10000);
            //3.得到连接的输入流，用于读取所下载文件的内容。
            //获取文件大小
            int length = conn.getContentLength();
            progressDialog.setMax(length);
            // The request is sent here. An HTTP error status makes this call throw before the
            // output file is created.
            InputStream is = conn.getInputStream();
            //4.建立一个文件输出流对象，并与目标文件建立联系。
            FileOutputStream fos = new FileOutputStream(toFile);
            BufferedInputStream bis = new BufferedInputStream(is);
            //每次读取的字节数量
            int len = 0;
            int total = 0;
            byte[] buffer = new byte[1024];
            try {
                // Copies in 1KB chunks, writing exactly len bytes each time because the final read
                // can be short.
                while ((len = bis.read(buffer)) != -1) {
                    //向文件中写入字节
                    fos.write(buffer, 0, len);
                    total += len;
                    progressDialog.setProgress(total);
                }
            } finally {
                fos.close();
                bis.close();
                is.close();
                conn.disconnect();
            }
            return toFile;
        }

        return null;
    }
}
