/*
 * Reads an input stream fully into a byte array, as HttpPost does for reply bodies, and opens
 * files by path.
 */
package com.pelmelia.mia2.util.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class StreamTool {

    	public static byte[] read(InputStream inputStream) throws Exception{
    		ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();  
    		byte[] buffer = new byte[1024];
    		int len = 0;
    		// Copies at most 1024 bytes per read until read returns -1; the stream is then closed
    		// here, so callers must not reuse it.
    		while( (len = (inputStream.read(buffer)  )  ) != -1){
    			byteOutputStream.write(buffer, 0,len);
    		}
    		inputStream.close();
    		return byteOutputStream.toByteArray();  //将从服务器中读取的数据写到一个数组中。
    		
    	}
    
    	public FileInputStream  output(String path){
    		File file =  new File(path);
    		try {
				return new FileInputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// Reached only when opening the file fails, so callers get null rather than an
			// exception.
			return null;
    	}
}
