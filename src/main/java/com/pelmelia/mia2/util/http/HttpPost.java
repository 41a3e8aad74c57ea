/*
 * Sends a string body by POST over HttpURLConnection and returns the reply as a UTF-8 string, or a
 * fixed failure JSON on any exception.
 */
package com.pelmelia.mia2.util.http;

import android.content.Context;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpPost {
	public static String   Post(String   params,String  path,Context   context)
	{
		HttpURLConnection connection = null;
		try
		{
			URL  url = new URL(path);
			connection = (HttpURLConnection) url.openConnection();
			// The 50000 ms limit covers connecting only; no read timeout is set.
			connection.setConnectTimeout(50000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream());
			out.write(params);
			out.flush();
			out.close();
			InputStream inStream = connection.getInputStream();
			byte[]   data = StreamTool.read(inStream); //调用StreamTool方法，从中取出byte数据
			String result = new String(data,"utf-8");  //接下来把得到的byte数据转换为字符串
			return result;
		}
		catch (Exception e)
		{
			System.out.println("-----"+e);
			// Callers can parse this like a normal reply and check success == -1 instead of
			// catching exceptions.
			return "{\"success\":-1}";
		}
		finally
		{
			if (connection != null) connection.disconnect();
		}


	}
}
