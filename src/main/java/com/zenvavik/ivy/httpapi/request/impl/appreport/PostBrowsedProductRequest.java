/*
 * Uploads browsed-product records as a JsonContentRequest with no result value, using the generic
 * API ivy.default.data.post. Construction installs a RequestParam whose methodName defaults to
 * ivy.app.data.access.log.upload, and PostParam holds the product, device and store identifiers
 * for one record. The only public constructor takes just a Context and passes a null callback.
 */
package com.zenvavik.ivy.httpapi.request.impl.appreport;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.IRequestParam;
import com.zenvavik.ivy.httpapi.request.JsonContentRequest;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.util.ParamMapper;

/**
 * 浏览记录上传
 */
public class PostBrowsedProductRequest extends JsonContentRequest<Void> {

	/**
	 * Private, so outside code reaches it only through the one-argument constructor; it always
	 * sets a new RequestParam, which gives every instance the default methodName.
	 */
	private PostBrowsedProductRequest(Context context, RequestCallback<?> callback) {
		super(context, callback);

		setParam(new RequestParam());
	}

	public PostBrowsedProductRequest(Context context) {
		this(context, null);
	}

	@Override
	protected String getApiName() {
		return "ivy.default.data.post";
	}

	public static class RequestParam implements IRequestParam {
		@ParamMapper.ParamName(name = "methodName")
		private String methodName = "ivy.app.data.access.log.upload";// api名称

		public String getMethodName() {
			return methodName;
		}

		public void setMethodName(String methodName) {
			this.methodName = methodName;
		}
	}

	public static class PostParam implements IRequestParam {
		@ParamMapper.ParamName(name = "productId")
		private String productId;// 商品ID

		@ParamMapper.ParamName(name = "deviceId")
		private String deviceId;// 设备ID

		@ParamMapper.ParamName(name = "storeId")
		private String storeId;// 店ID

		public String getStoreId() {
			return storeId;
		}

		public void setStoreId(String storeId) {
			this.storeId = storeId;
		}

		public String getProductId() {
			return productId;
		}

		public void setProductId(String productId) {
			this.productId = productId;
		}

		public String getDeviceId() {
			return deviceId;
		}

		public void setDeviceId(String deviceId) {
			this.deviceId = deviceId;
		}

	}
}
