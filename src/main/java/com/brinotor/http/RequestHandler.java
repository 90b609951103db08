/*
 * Runs one HTTP request as an async task and feeds every stage to the request's listener.
 * doInBackground asks the listener for cached data, merges parameters, picks a stack from the post
 * content type, reads the body while publishing progress, then has the listener parse the text.
 * Intermediate results travel through publishProgress as a type code (ProgressUpdate) plus a
 * source code (ProgressNetWork), and onProgressUpdate maps them to onSuccess or onCustomData with
 * a cache/network flag. The final value (a parsed object, null, or an HttpException returned
 * instead of thrown) reaches onPostExecute, which routes it to success, cancel or failure
 * callbacks and then onOver.
 */
package com.brinotor.http;

import android.os.SystemClock;

import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.core.AsyncTask;
import com.brinotor.http.core.ByteArrayPool;
import com.brinotor.http.core.PoolingByteArrayOutputStream;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.impl.HttpStack;
import com.brinotor.http.impl.ICallBackListener;
import com.brinotor.http.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 *
 * 执行请求并分发回调的异步任务
 *
 */
@SuppressWarnings("rawtypes")
public class RequestHandler extends AsyncTask<Object, Object, Object> {
	/**
	 * 最大池
	 */
	public static int poolSize = 4096;
	/**
	 * 字节数组池
	 */
	public final ByteArrayPool byteArrayPool = new ByteArrayPool(poolSize);


	/**
	 * 回调下载进度/是否成功/是否自定义内容输出接口
	 */
	public interface ProgressUpdate {
		/**
		 * Values published as values[0]; with PROGRESS, values[1] and values[2] are the loaded and
		 * total sizes in KB.
		 */
		int PROGRESS = 0;
		int SUCCESS = 1;
		int CUSTOM_DATA = 2;
	}

    /**
	 *  进度的处理
	 */
	public interface ProgressNetWork {
		/**
		 * Source codes read from values[1]: CODE_ONE and CODE_THREE mean cached data, CODE_ZERO
		 * and CODE_TWO mean network data.
		 */
		int CODE_ZERO = 0;
		int CODE_ONE = 1;
		int CODE_TWO = 2;
		int CODE_THREE = 3;
	}

	/** 请求 */
	public Request request;
	/** 回调监听器 */
	public ICallBackListener callBackListener = null;  

	/**
	 * The listener comes from the request; when it is null, every callback, cancellation poll and
	 * progress step is skipped.
	 */
	public RequestHandler(Request request) {
		this.request = request;
		this.callBackListener = request.listener;
	}

	/**
	 * 添加get/post请求参数
	 * @param params
     */
	public final void addParams(Map<String, Object> params) throws HttpException {
		// Params are created on first use. Null values are skipped, and each other value is stored
		// by its runtime type, with plain toString as the fallback.
		if (request.params == null) {
			request.params = new AjaxParams();
		}
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			if (entry.getValue() != null) {
				if (entry.getValue() instanceof String) {  
					request.params.put(entry.getKey(), (String) entry.getValue());
				} else if (entry.getValue() instanceof File) {
					try {
						request.params.putFile(entry.getKey(), (File) entry.getValue());
					} catch (FileNotFoundException e) {
						// A file that cannot be opened aborts the whole merge as exception type 4;
						// entries already added stay in params.
						throw new HttpException(4, "找不到需要上传的文件:" + e.getMessage());
					}
				} else if (entry.getValue() instanceof InputStream) {
					// The stream gets a file name built from its key, e.g. key "avatar" uploads as
					// "avatar.jpg".
					request.params.putStream(entry.getKey(), (InputStream) entry.getValue(), entry.getKey() + ".jpg");
				} else {
					request.params.put(entry.getKey(), entry.getValue().toString());
				}
			} 
		}
	}
	/**
	 * 添加post请求参数
	 * @param params
	 */
	public final void addPostParams(Map<String, Object> params) {
		if (request.params == null) { 
			request.params = new AjaxParams();
		}
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			// Unlike addParams, values go to putObject unfiltered, nulls included.
			request.params.putObject(entry.getKey(), entry.getValue());
		}
	}
	
	/**
	 * 异步doInBackground方法不要调用
	 * 1: 首先回调onAsyncPreRequest获取预先缓存的数据
	 * 2：回调onAsyncCustomData 发送RequestHandler.ProgressUpdate.CUSTOM_DATA 类型
	 * ,回调onCustomData方法,为子线程刷新UI做准备
	 * 3:回调onAsyncIsNetWork判断是否是网络请求数据
	 * 4:回调onAsyncPreParams,onAsyncPrePostParams,onAsyncLastParams 设置请求参数
	 * 5:开始网络请求数据,拿到byte[]转为字符串
	 * 6:回调onAsyncParsing 解析字符串拿到相应的T类型数据
	 */
	@Override
	public Object doInBackground(Object... params) {
		try { 
			// Each checkIfCancelled may throw HttpException; the catch below turns it into the
			// return value, so onPostExecute sees cancellation as a result.
			checkIfCancelled();
			final long startTime = SystemClock.elapsedRealtime();
			/** 如果有缓存，则优先回调之前缓存的数据 **/
		 	Object result;
			if(callBackListener != null){
				result = callBackListener.onAsyncPreRequest();
				if(null != result){
					Object preObject = callBackListener.onAsyncCustomData(result,false);
					if(null != preObject){
						checkIfCancelled();
						// Published with CODE_THREE, which onProgressUpdate delivers as
						// onCustomData(preObject, false).
						publishProgress(RequestHandler.ProgressUpdate.CUSTOM_DATA, ProgressNetWork.CODE_THREE, preObject);
					}
					boolean isGo = callBackListener.onAsyncIsNetWork();
					// Cache-only: CODE_ONE gives onSuccess(result, false), and returning result
					// makes onPostExecute call onSuccess(result) as well.
					if(!isGo){
						checkIfCancelled();
						publishProgress(RequestHandler.ProgressUpdate.SUCCESS, ProgressNetWork.CODE_ONE, result);
						return result;
					}else{
						checkIfCancelled();
						// Cache followed by network: CODE_THREE gives onSuccess(result, false) and
						// onSuccess(result) before the request is sent.
						publishProgress(RequestHandler.ProgressUpdate.SUCCESS, ProgressNetWork.CODE_THREE, result);
					}
				}
			}

			/*
			 * 设置请求参数
			 */
			checkIfCancelled();
			if(callBackListener != null){
				Map<String, Object> map = callBackListener.onAsyncPreParams();
				if(null != map && map.size() > 0){
					//设置请求参数
					if(request.params  == null){
						request.params = new AjaxParams();
						addParams(map);
					}else{
						addParams(map);
					}
					checkIfCancelled();
					// onParams fires after each merge, so the listener may see params twice before
					// onAsyncLastParams.
					callBackListener.onParams(request.params);
				}

				map = callBackListener.onAsyncPrePostParams();
				if(null != map && map.size() > 0){
					//设置POST请求参数
					addPostParams(map);
					callBackListener.onParams(request.params);
				}
 
				checkIfCancelled();
				callBackListener.onAsyncLastParams(request.params);
			}
			checkIfCancelled();
			HttpStack httpStack;
			// Content type 0 selects HttpClientStack and 1 selects HurlStack; any other value
			// returns a type 0 exception without sending anything.
			if (request.getPostContentType() == 0) {
				httpStack = new HttpClientStack();
			} else if (request.getPostContentType() == 1) {
				httpStack = new HurlStack();
			} else {
				return new HttpException(0, "the httpMethod "
						+ request.getPostContentType() + " is not supported");
			}
			checkIfCancelled();
			final long startNetTime = SystemClock.elapsedRealtime();
			HttpResponse response = httpStack.performRequest(request);

			checkIfCancelled();
			// A missing response becomes exception type 3.
			if (response == null) {
				return new HttpException(3,"HttpResponse is null");
			}

			//拿到响应状态码
			int responseStatus = response.getStatusLine().getStatusCode();
			checkIfCancelled();

			// Starts empty so a response without an entity decodes to an empty string.
			byte[] bytes = new byte[0];
			//有响应实体时读取
			if(response.getEntity() != null){
				//自定义read InputStream 转byte[]过程
				bytes = readEntity(response.getEntity());
			}
			//网络请求耗时与总耗时
			final long coustTime = SystemClock.elapsedRealtime() - startTime;
			Logger.debug(request.getUrl() + "请求耗时:" + (SystemClock.elapsedRealtime() - startNetTime)  + "===="+coustTime  );
			// Any status outside 200 to 299 returns type 8 carrying the status, e.g. 404 becomes
			// HttpException(8, 404, ...), which onPostExecute turns into the 4xx message.
			if (responseStatus < 200 || responseStatus > 299) {
				// 请求status异常
				String errorMessage = "response status error code:" + responseStatus;
				Logger.debug(new String(bytes) + "请求状态====" + errorMessage);
				return new HttpException(8, responseStatus, errorMessage);
			} else {
				//请求成功回调 onAsyncAllHeaders
				checkIfCancelled(); 
				if(callBackListener != null){
					callBackListener.onAsyncAllHeaders(response.getAllHeaders());
				}  
				// An unknown charset name throws UnsupportedEncodingException, returned as
				// exception type 0.
				String result2 = new String(bytes, request.getCharset());
				Logger.info("request url ===> " + request.url + ", response data ===> " + result2);

				if (callBackListener != null){
					checkIfCancelled();
					callBackListener.onAsyncFirstSuccess(result2);
					//解析字符串
					checkIfCancelled();
					result = callBackListener.onAsyncParsing(result2);

					checkIfCancelled();
					//解析T数据后回调
					callBackListener.onAsyncPreSuccess(result);
					//发送自定义数据
					checkIfCancelled();
					final Object customData = callBackListener.onAsyncCustomData(result,true);
					if(null != customData){
						checkIfCancelled();
						// The second value is ProgressUpdate.CUSTOM_DATA (2), which
						// onProgressUpdate reads as CODE_TWO and delivers as
						// onCustomData(customData, true).
						publishProgress(RequestHandler.ProgressUpdate.CUSTOM_DATA, ProgressUpdate.CUSTOM_DATA, customData);
					}
					checkIfCancelled();
					// The second value is ProgressUpdate.PROGRESS (0), read as CODE_ZERO, so this
					// gives onSuccess(result, true); onPostExecute then adds onSuccess(result).
					publishProgress(RequestHandler.ProgressUpdate.SUCCESS, ProgressUpdate.PROGRESS, result);
				} else {
					// Without a listener there is nothing to parse, and onPostExecute ignores the
					// null.
					return null;
				}
				return result;
			}
		} catch (HttpException e) {
			return e;
		} catch (UnsupportedEncodingException e) {
			return new HttpException(0, "UnsupportedEncodingException:" + e.getMessage());
		}
	}

	/**
	 * 异步请求结束回调
	 * 所以的回调方法在这里进行处理过
	 * 如果callbackListener为null
	 * 则不会回调所有方法
	 * 如果为空对象，则默认直接请求成功
	 *
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onPostExecute(Object result) {
		if(callBackListener != null){ 
			// A null result counts as success; a Boolean result skips both success and failure but
			// still reaches onOver.
			if (result == null) {
				//交给UI处理
				callBackListener.onSuccess(null);
			} else if (!(result instanceof Boolean)) {
				if (result instanceof HttpException) {
					HttpException e = (HttpException) result;
					Logger.error("request url ===> " + request.url + ", code: "
							+ e.getStatusCode() + ", message: " + e.getErrorMessage());

					// Type 5 means cancelled and type 7 carries a listener-defined error; every
					// other type gets a user-facing message and goes to onFailure.
					if (e.getExceptionType() == 5) { 
						callBackListener.onCancelled();
					} else if(e.getExceptionType() == 7){
						callBackListener.onCustomException(e.getErrorCode(), e.getErrorMessage());
					} 
					else {
						// 进入下面逻辑回调onFailure
						switch (e.getExceptionType()) {
							// Types 9 and 10 get the unstable-network text with the type appended,
							// e.g. type 9 ends in "9".
							case 9:
							case 10:
								e.setErrorMessage("亲，网络连接不稳. " + e.getExceptionType());
								break;
							default:
								// 8为响应状态码异常
								if (e.getExceptionType() == 8) {
									// Status ranges pick the text, e.g. 503 falls in 500 to 599
									// and gets the server-error message.
									if (400 <= e.getStatusCode() && e.getStatusCode() < 500) {
										e.setErrorMessage("^_^ 服务器返回资源有误,正在加紧修复中...");
									} else if (500 <= e.getStatusCode() && e.getStatusCode() < 600) {
										e.setErrorMessage("^_^ 服务器出错了,正在加紧修复中...");
									} else {
										e.setErrorMessage("^_^ 服务器返回数据有误,请稍后重试...");
									}
								} else {
									e.setErrorMessage("亲，网络连接不稳. " + e.getExceptionType());
								}
						}
						callBackListener.onFailure(e);
					} 
					// 走到这里为了自己数据采集回调
					callBackListener.onFailureLog(request, e);
				} else {
					callBackListener.onSuccess(result);
				}
			}
			// onOver runs after every result whenever a listener exists.
			callBackListener.onOver();
			// 结束后设置useCache为true
			if(request != null){
				// useCache is switched on after each completed request, so later runs of the same
				// request get it set.
				request.setUseCache(true);
			}
		}
	}

	@Override
	public void onPreExecute() {
		// 统一全部处理那些回调的方法
		if (request.params != null) {
			// The method is copied into params before the listener sees them; when params are
			// null, onParams receives null.
			request.params.setMethod(request.getMethod());
		}

        	if(callBackListener != null){
            callBackListener.onParams(request.params); //回调请求参数
            callBackListener.onPreExecute();
        	}
		super.onPreExecute();

	}

	/**
	 * 更新进度 回调onProgressUpdate/onSuccess/onCustomData
	 * 类型见ProgressUpdate
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
		if(callBackListener != null){
			//进度类型
			int ifProgress  = (Integer) values[0];
			//0为下载进度
			if(ifProgress==ProgressUpdate.PROGRESS){
				// Sizes pass through String to Integer, e.g. 2048 of 10240 bytes arrives as (2,
				// 10).
				callBackListener.onProgressUpdate(Integer.valueOf(String.valueOf(values[1])), Integer.valueOf(String.valueOf(values[2])));
			}else if(ifProgress == ProgressUpdate.SUCCESS){
				//1为成功回调
				if(values[1]!=null){
					try {
						//关键判断参数
						int ifNet = Integer.parseInt(values[1].toString());
						if(ifNet ==  ProgressNetWork.CODE_THREE){
							//缓存&网络请求
							callBackListener.onSuccess(values[2],false);
							callBackListener.onSuccess(values[2]);
						}else if(ifNet ==  ProgressNetWork.CODE_TWO){
							//只有网络请求
							callBackListener.onSuccess(values[2],true);
							callBackListener.onSuccess(values[2]);
						}else if(ifNet ==  ProgressNetWork.CODE_ONE){
							//只有缓存
							callBackListener.onSuccess(values[2],false);
						}else if(ifNet ==  ProgressNetWork.CODE_ZERO){
							//网络请求
							callBackListener.onSuccess(values[2],true);
						}
					} catch (Exception e) {
						e.printStackTrace();
						StackTraceElement stes[] = e.getStackTrace();
						StringBuffer sb = new StringBuffer(e.getMessage()+"\r\n");
						if (stes != null) {
							for (StackTraceElement ste : stes) {
								sb.append("ClassName:" + ste.getClassName() + "," + "FileName:" + ste.getFileName() + "," + "MethodName:" + ste.getMethodName() + "," + "LineNumber:" + ste.getLineNumber()+"\r\n");
							}
						}
						Logger.error(sb.toString());
						callBackListener.onCustomException("调用onSuccess出错啦,自己好好检查", sb.toString());
					}
				}
			}else if(ifProgress == ProgressUpdate.CUSTOM_DATA){
				//2为自定义数据
				if(values[1]!=null){
					try {
						int ifNet = Integer.parseInt(values[1].toString());
						// Codes 1 and 3 mark cached custom data, 0 and 2 network data.
						if(ifNet == ProgressNetWork.CODE_THREE|| ifNet == ProgressNetWork.CODE_ONE){
							//true为网络请求false为缓存
							callBackListener.onCustomData(values[2],false);
						}else if(ifNet == ProgressNetWork.CODE_TWO||ifNet == ProgressNetWork.CODE_ZERO){
							callBackListener.onCustomData(values[2],true);
						}
					} catch (Exception e) {
						StackTraceElement stes[] = e.getStackTrace();
						StringBuffer sb = new StringBuffer(e.getMessage()+"\r\n");
						if (stes != null) {
							for (StackTraceElement ste : stes) {
								sb.append("ClassName:" + ste.getClassName() + "," + "FileName:" + ste.getFileName() + "," + "MethodName:" + ste.getMethodName() + "," + "LineNumber:" + ste.getLineNumber()+"\r\n");
							}
						}
						Logger.error(sb.toString());
						callBackListener.onCustomException("调用onCustomData出错啦,自己好好检查", sb.toString());
					}
				}
			}
		}
	}

	/**
	 * 检测请求是否取消
	 * @throws HttpException
     */
	public final void checkIfCancelled() throws HttpException {
		// With no listener the request can never be cancelled.
		if (callBackListener != null){
			callBackListener.checkIfCancelled();//抛出取消异常
		}
	}
	/**
	 * HttpEntity转byte[]，读取时回调下载进度
	*/
	@SuppressWarnings("deprecation")
	public final byte[] readEntity(HttpEntity entity) throws HttpException {
		// The initial capacity is the declared content length cast to int.
		PoolingByteArrayOutputStream output = new PoolingByteArrayOutputStream(byteArrayPool, (int) entity.getContentLength());
		byte[] buffer = null;
 		try {
			InputStream input = entity.getContent();
			if (input == null) {
				throw new HttpException(3, "httpEntity null");
			}
			// The 1024-byte read buffer comes from the shared pool and goes back to it in finally.
			buffer = byteArrayPool.getBuf(1024);
			long contentLength = entity.getContentLength();
			long currentLoaded = 0;
			int count;
			while ((count = input.read(buffer)) != -1) {
				checkIfCancelled();//判断取消
				if(callBackListener!=null){
					currentLoaded+=count;
					// Sizes use integer division by 1024, e.g. 1500 bytes reports 1; an unknown
					// length of -1 reports a total of 0.
					publishProgress(ProgressUpdate.PROGRESS, (int)(currentLoaded/1024), (int)(contentLength/1024));
				}
				output.write(buffer, 0, count);
			}
			return output.toByteArray();
 		} catch (IOException e) {
			throw new HttpException(2, "httpEntity Conversion failure:" + e.getMessage());
 		}finally{
 			try {
				// Cleanup runs on success and failure alike, and an IOException here throws type 2
				// out of finally.
				entity.consumeContent();
			} catch (IOException e) {
				throw new HttpException(2, "httpEntity Conversion failure:" + e.getMessage());
			}
 			byteArrayPool.returnBuf(buffer);
 			try {
				output.close();
			} catch (IOException e) {
				throw new HttpException(2, "httpEntity Conversion failure:" + e.getMessage());
			}
 		}
	}

}
