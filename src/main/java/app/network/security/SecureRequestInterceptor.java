/*
 * Wraps every outgoing call. It reads the request body, AES-encrypts it unless disabled, signs it
 * with an MD5 hex, and repacks it as a multipart form with version, device id and user credential
 * where the URL calls for them. The reply's resultMessage is then decrypted and re-embedded as
 * JSON, and credentials returned by login-style endpoints are stored in AppInfoStore for later
 * requests. Order in intercept matters: specifyVersion is consumed before the request is rebuilt,
 * and saveUserAuth reads the already decrypted body.
 */
package app.network.security;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.zenvetia.calligraphy.base.AppHolder;
import com.zenvetia.calligraphy.base.UserAuthUrls;
import com.zenvetia.calligraphy.net.security.UserCenterResponse;
import com.zenvetia.calligraphy.utils.ErrorReporter;

import app.api.ApiUrls;
import app.prefs.AppInfoStore;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SecureRequestInterceptor implements Interceptor {

	/**
	 * Reads the whole body; if it parses as a JSON object with a resultMessage string, decrypts
	 * that string with aesKey and appends the plaintext to plainTextOut. The field is then
	 * replaced by an object, array or string, depending on what the plaintext parses as. For
	 * example, a resultMessage whose plaintext is [1,2] comes back as the array [1,2]. Any failure
	 * returns originalResponse, whose body is still readable.
	 */
	private Response decryptResponse(Response originalResponse, StringBuilder plainTextOut) {
		try {
			String contentType = originalResponse.header("Content-Type");
			String originalString = responseBodyToString(originalResponse);

			// This default media type is used when rebuilding the body if the server sent no
			// Content-Type.
			if (TextUtils.isEmpty(contentType))
				contentType = "application/json";
			if (!TextUtils.isEmpty(originalString)) {
				JSONObject decodeJson;
				try {
					decodeJson = new JSONObject(originalString);
				} catch (JSONException e) {
					e.printStackTrace();
					return originalResponse;
				}
				if (decodeJson.has("resultMessage")) {
					String msg = null;
					try {
						msg = decodeJson.getString("resultMessage");
					} catch (JSONException e) {
						e.printStackTrace();
						return originalResponse;
					}
					String plain = "";
					try {
						plain = AesCipher.decrypt(msg, AesCipher.aesKey);
						plainTextOut.append(plain);
					} catch (Exception e) {
						return originalResponse;
					}
					try {
						// nextValue decides the shape. A plaintext such as 42 is neither object
						// nor array, so it goes back in as the string "42".
						Object object = new JSONTokener(plain).nextValue();
						if (object instanceof JSONObject) {
							decodeJson.put("resultMessage", new JSONObject(plain));
						} else if (object instanceof JSONArray) {
							decodeJson.put("resultMessage", new JSONArray(plain));
						} else {
							decodeJson.put("resultMessage", plain);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						return originalResponse;
					} catch (Exception e) {
						return originalResponse;
					}
				}
				// A body without resultMessage is still re-serialized through JSONObject, so it
				// may come back with different spacing or key order.
				Response.Builder newBuilder = originalResponse.newBuilder();
				try {
					originalString = decodeJson.toString();
					MediaType mediaType = MediaType.parse(contentType);
					ResponseBody body = ResponseBody.create(mediaType, originalString);

					newBuilder.body(body);
					return newBuilder.build();
				} catch (Exception e) {
					return originalResponse;
				}
			}
			return originalResponse;
		} catch (Exception e) {
			return originalResponse;
		}
	}

	// encrypts and signs the body where needed, then hands over to the multipart builder
	private Request prepareRequest(Request originalRequest, String specifyVersion) {
		// no body, e.g. a GET request: send it unchanged
		if (originalRequest.body() == null) {
			return originalRequest;
		}

		// The body text is taken before any change; data stays plain unless needsEncryption says
		// otherwise.
		String requestBodyString = getRequestBody(originalRequest);

		String data = requestBodyString;

		if (needsEncryption(originalRequest)) {
			// If encryption throws, encryptData returns an empty string, so an empty data part is
			// sent and signed.
			data = encryptData(data);
		}

		Context context = getAppContext();
		// The token is the MD5 of the final data, so it signs the ciphertext when encrypting and
		// the plain text otherwise.
		String token = md5Signature(data);
		String version = AppHolder.Companion.getInstance().getVersionName();

		// A non-empty specifyVersion replaces the app version name, with "-debug" appended in
		// debug builds; for example, 2.1 becomes 2.1-debug.
		if (!TextUtils.isEmpty(specifyVersion)) {
			version = specifyVersion;
			if (AppHolder.Companion.getInstance().getDebug()) {
				version += "-debug";
			}
			new StringBuilder().append("version = ").append(version);
		}

		// These values are read on every request, so a credential stored by saveUserAuth from an
		// earlier reply goes out with the next one.
		long deviceUUID = AppInfoStore.getDeviceUuid().get();
		String userAuth = AppInfoStore.getUserAuth().get();

		//returns a new request with a multipart body!
		return buildMultipartRequest(originalRequest, data, token, version, deviceUUID, userAuth);
	}

	/**
	 * Chooses the form parts from the encryption decision and three URL checks. data is always
	 * sent, token and version only when encrypting, and deviceUUID and userAuth only for protocol
	 * or user-auth URLs. For example, an encrypted protocol call gets all five parts. A user-auth
	 * URL with encryption off that is neither a protocol nor a token URL stays unchanged, because
	 * makeMultiPart is false.
	 */
	private Request buildMultipartRequest(Request originalRequest, String data, String token, String version, long deviceUUID, String userAuth) {
		boolean encryptNeeded = needsEncryption(originalRequest);    // requires security
		boolean protocolUrl = isProtocolUrl(originalRequest.url().toString());  // comes from a protocol url
		boolean userAuthUrl = isUserAuthUrl(originalRequest.url().toString());  // comes from one of the user auth urls
		boolean tokenUrl = isTokenUrl(originalRequest.url().toString());

		boolean makeMultiPart = needsEncryption(originalRequest) || protocolUrl || tokenUrl;

		//important: do not make an empty multipart request unless there is a reason
		if (!makeMultiPart) return originalRequest;

		// build a multipart body
		MultipartBody.Builder builder = new MultipartBody.Builder()
				.setType(MultipartBody.FORM);

		builder.addFormDataPart("data", data);

		//add any optional values if needed
		if (encryptNeeded) {
			builder.addFormDataPart("token", token);
			builder.addFormDataPart("version", version);
		}

		if (protocolUrl || userAuthUrl) {
			builder.addFormDataPart("deviceUUID", String.valueOf(deviceUUID));
			builder.addFormDataPart("userAuth", userAuth);
		}

		MultipartBody body = builder.build();
		// The rebuilt request is always a POST carrying the multipart body.
		Request newRequest = originalRequest.newBuilder().post(body).build();
		long contentLength = getContentLength(body);

		String boundary = body.boundary();

		// The headers are reset to describe the new body: the builder's generated boundary and the
		// measured length, which is 0 if measuring fails. The Unsafe marker read by
		// needsEncryption is not forwarded.
		return newRequest.newBuilder()
				.removeHeader("Content-Type")
				.removeHeader("Content-Length")
				.removeHeader("Unsafe")
				.addHeader("Content-Type", "multipart/form-data; boundary=" + boundary)
				.addHeader("Content-Length", "" + contentLength)
				.build();
	}

	private String encryptData(String data) {
		String encryptedString = "";
		// encrypt data using AES
		try {
			encryptedString = AesCipher.encrypt(data, AesCipher.aesKey);
		} catch (Exception e) {
			new StringBuilder().append("AES encryption exception: ").append(e.toString());
		}

		return encryptedString;
	}

	private String getRequestBody(Request request) {
		String requestBodyString = "";

		if (request.body() != null) {
			requestBodyString = requestBodyToString(request);
		}

		return requestBodyString;
	}

	private Context getAppContext() {
		return AppHolder.Companion.getInstance().getApplication();
	}

	/**
	 * Acts only on replies from login, password-change, extend-auth or user-auth URLs. It parses
	 * the decrypted body with Gson, and when rs is 1 and userAuth is non-empty it stores userAuth
	 * for later requests. For the extend-auth path only, a non-2xx status, an rs other than 1, or
	 * a parse failure is reported with codes -31, -33 and -32, including both bodies.
	 */
	private void saveUserAuth(final Request request, Response response) {
		if (request == null || response == null) {
			return;
		}
		String url = response.request().url().toString();
		boolean extendUserAuth = url.contains("mobile_um/userManage/extendUserAuth.action");
		boolean isUserAuthUrl = url.contains("/login/userManage/userLoginNew.action") || url.contains("/mobile_um/userManage/changePassWord.action");

		boolean needsUserAuthExtended = isUserAuthUrl(url);
		Context context = getAppContext();

		if (extendUserAuth && !response.isSuccessful()) {
			ErrorReporter.report(context, "-31", "saveUserAuth response.isNotSuccessful() , response code ：" + response.code() + " , response : " + responseBodyToString(response) + " , request url : " + request.url().toString() + " , request body : " + requestBodyToString(request));
		}

		// 记录用户登录凭证
		if (isUserAuthUrl || needsUserAuthExtended || extendUserAuth) {
			String responseBodyStr = responseBodyToString(response);
			try {
				Gson gson = new Gson();
				UserCenterResponse newUserCenterResponse = gson.fromJson(responseBodyStr, UserCenterResponse.class);
				// An empty body makes fromJson return null, so getRs throws and the catch below
				// handles it.
				if (newUserCenterResponse.getRs() == 1) {
					String strUserAuth = newUserCenterResponse.getUserAuth();
					if (!"".equals(strUserAuth)) {
						AppInfoStore.getUserAuth().set(strUserAuth);
					}
				} else {
					if (extendUserAuth) {
						ErrorReporter.report(context, "-33", "saveUserAuth rs != 1 , response ：" + responseBodyToString(response) + " , request url : " + request.url().toString() + " , request body : " + requestBodyToString(request));
					}
				}
			} catch (Exception e) {
				new StringBuilder().append("saveUserAuth exception: ").append(e.getMessage());
				if (extendUserAuth) {
					ErrorReporter.report(context, "-32", "saveUserAuth exception , response ：" + responseBodyToString(response) + " , request url : " + request.url().toString() + " , request body : " + requestBodyToString(request));
				}
			}
		}
	}

	// message digest for additional security (signature)
	private String md5Signature(String data) {
		// Returns an empty string if hashing throws, so the token part is then empty.
		String dataWithSignature = "";
		try {
			dataWithSignature = Md5Util.md5Hex(data);
		} catch (Exception e) {
			new StringBuilder().append("Md5 signature exception: ").append(e.toString());
		}

		return dataWithSignature;
	}

	@Override
	public Response intercept(@NonNull Chain chain) throws IOException {

		// the specifyVersion header only selects the version sent in the multipart body,
		// so it is read and removed before the request goes out
		String specifyVersion = null;
		Request originalRequest = chain.request();

		new StringBuilder().append("url : ").append(originalRequest.url());
		new StringBuilder().append("requestBody : ").append(requestBodyToString(originalRequest));

		specifyVersion = originalRequest.header("specifyVersion");
		originalRequest = originalRequest.newBuilder().removeHeader("specifyVersion").build();

		Request request = prepareRequest(originalRequest, specifyVersion);

		// The network sees only the rebuilt request, and decryption and credential saving work on
		// its reply.
		Response originalResponse = chain.proceed(request);

		// add AES decode module
		StringBuilder plainText = new StringBuilder("");

		Response response = decryptResponse(originalResponse, plainText);

		new StringBuilder().append("url : ").append(response.request().url());
		new StringBuilder().append("decryptedResponse : ").append(responseBodyToString(response));

		// saveUserAuth receives the prepared request, not the original, so its error reports show
		// the first multipart part, data, through requestBodyToString.
		saveUserAuth(request, response);
		return response;
	}

	/**
	 * Matches the push registration and goto-push URLs by substring; these become multipart even
	 * when encryption is off.
	 */
	private boolean isTokenUrl(String s) {
		if (s == null) return false;
		return (s.contains(ApiUrls.getGotoPushUrl()) || s.contains(ApiUrls.getPushRegIdUrl()));
	}

	/**
	 * Returns the body as UTF-8 text for logs and error reports. For a multipart body, possibly
	 * wrapped in a CountingRequestBody whose delegate field is read by reflection, only the first
	 * part is rendered, which is the data part built by buildMultipartRequest. Failures yield a
	 * fixed message instead of throwing.
	 */
	private static String requestBodyToString(final Request request) {
		if (request != null && request.body() != null) {
			try {
				Request copy = request.newBuilder().build();
				RequestBody body = copy.body();
				//多文件上传
				try {
					// A null content type throws here and is caught, so the whole body is written
					// instead.
					if (request.body().contentType().toString().contains("multipart/form-data")) {
						RequestBody realBody = body;
						if (body instanceof com.zhy.http.okhttp.request.CountingRequestBody) {
							Field delegateField = com.zhy.http.okhttp.request.CountingRequestBody.class.getDeclaredField("delegate");
							delegateField.setAccessible(true);
							realBody = (RequestBody) delegateField.get(body);
						}
						if (realBody instanceof MultipartBody) {
							MultipartBody.Part part = ((MultipartBody) realBody).parts().get(0);
							body = part.body();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				Buffer buffer = new Buffer();
				body.writeTo(buffer);
				return buffer.readUtf8();
			} catch (final IOException e) {
				return "requestBodyToString throws IOException";
			} catch (Exception e) {
				return "requestBodyToString throws Exception";
			}
		} else {
			return "request or request.body() null";
		}

	}

	/**
	 * 返回响应体内容
	 */
	@NonNull
	private String responseBodyToString(final Response response) {
		if (response == null || response.body() == null) return "request or request.body() null";

		try {
			BufferedSource source = response.body().source();
			source.request(Long.MAX_VALUE); // Buffer the entire body.
			// Reading a clone leaves the buffered bytes in place, so decryptResponse, the logs and
			// saveUserAuth can each read the same body.
			return source.getBuffer().clone().readString(Charset.forName("UTF-8"));
		} catch (final IOException e) {
			return "responseBodyToString throws IOException";
		} catch (Exception e) {
			return "responseBodyToString throws Exception";
		}
	}

	private boolean isUserAuthUrl(String s) {
		if (s == null) return false;
		return (s.contains(UserAuthUrls.PRIMARY_PATH) || s.contains(UserAuthUrls.SECONDARY_PATH));
	}

	/**
	 * Encryption is on by default. In debug builds, push URLs return the stored push setting
	 * directly, skipping the Unsafe check, and other URLs return false when the stored encrypt
	 * status is false. Otherwise, a request header Unsafe set to true, in any case, disables it.
	 */
	private boolean needsEncryption(Request request) {
		if (AppHolder.Companion.getInstance().getDebug()) {
			String pushRegeId = ApiUrls.getPushRegIdUrl();
			String gotopushId = ApiUrls.getGotoPushUrl();
			String url = request.url().toString();
			Context context = getAppContext();
			if (url.contains(pushRegeId) || url.contains(gotopushId)) {
				boolean needEncrypted = AppInfoStore.getPushRegId().getOrDefault(true);
				return needEncrypted;
			} else {
				boolean defaultEncryptMode = AppInfoStore.getEncryptStatus().getOrDefault(true);
				if (!defaultEncryptMode) {
					return false;
				}
			}
		}

		if ("true".equalsIgnoreCase(request.header("Unsafe"))) return false;
		return true;
	}

	private boolean isProtocolUrl(String s) {
		if (s == null) return false;

		// protocol related urls are sent as multipart
		if (s.contains(ApiUrls.getPrimaryProtocolUrl())) return true;
		if (s.contains(ApiUrls.getSecondaryProtocolUrl())) return true;
		if (s.contains("my_protocol/queryNeedSignedAgreementByUserId")) return true;
		if (s.contains("my_protocol/queryProtocolListByUserId")) return true;
		if (s.contains("my_protocol/queryCertTypeList")) return true;
		if (s.contains("my_protocol/signProtocol")) return true;

		return false;
	}

	/**
	 * Returns 0 when the length cannot be computed, and that 0 is what the Content-Length header
	 * then carries.
	 */
	private long getContentLength(MultipartBody body) {
		try {
			return body.contentLength();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}
}
