/*
 * Runs an Alipay payment for an activity and reacts to its outcome. pay() checks the merchant
 * credentials, builds a quoted key=value order string, signs it and URL-encodes the signature. It
 * then calls PayTask on a new thread. That thread hands the raw result back through mHandler,
 * whose handleMessage runs on the thread that built this object. There it shows a toast and,
 * depending on resultStatus, finishes the activity and posts a PaymentEvent on the default
 * EventBus.
 */
package com.nj.childhospital.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.nj.childhospital.model.PaymentEvent;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AliPayUtils {

	/**
	 * Used to show toasts, to construct PayTask, and to be finished after a successful payment.
	 */
	Activity mContext;

	public AliPayUtils(Activity context) {
		mContext = context;
		// The handler is created only when the constructing thread has a Looper. It binds to that
		// Looper, so the result is handled on that thread rather than on the pay thread.
		if (Looper.myLooper() != null) {
			mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case SDK_PAY_FLAG: {
						PayResult payResult = new PayResult((String) msg.obj);
						// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
						payResult.getResult();
						// PayResult parses the raw string returned by PayTask.pay, and only its
						// status and memo are read here.
						String resultStatus = payResult.getResultStatus();
						// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
						if (TextUtils.equals(resultStatus, "9000")) {
							Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT)
									.show();
							// On success the activity is finished before the success event is
							// posted.
							mContext.finish();
							EventBus.getDefault().post(
									new PaymentEvent("2", "2"));
						} else {
							// 判断resultStatus 为非“9000”则代表可能支付失败
							// “8000”代表支付结果还在等待确认
							if (TextUtils.equals(resultStatus, "8000")) {
								// This pending case posts no PaymentEvent and leaves the activity
								// open.
								Toast.makeText(mContext, "支付结果确认中",
										Toast.LENGTH_SHORT).show();

							} else {
								// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
								Toast.makeText(mContext, payResult.getMemo(),
										Toast.LENGTH_SHORT).show();
								// Every status other than "9000" and "8000" reaches this branch
								// and posts this failure event, with the memo shown as the toast
								// text.
								EventBus.getDefault().post(
										new PaymentEvent("8", "2"));
							}
						}
						break;
					}
					default:
						break;
					}
				}
			};
		}
	}

	/**
	 * Message code that tags pay results sent from payRunnable to mHandler.
	 */
	private static final int SDK_PAY_FLAG = 1;

	/**
	 * 支付宝支付业务
	 */
	public void pay(String subject, String body, String price, String PARTNER,
			String RSA_PRIVATE, String SELLER, String ORDERID,
			String NOTIFY_URL, String RETURN_URL) {
		// If any of the three credentials is null or empty, only a toast is shown, and nothing is
		// signed or started.
		if (TextUtils.isEmpty(PARTNER) || TextUtils.isEmpty(RSA_PRIVATE)
				|| TextUtils.isEmpty(SELLER)) {
			Toast.makeText(mContext, "返回密钥为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// 订单
		String orderInfo = getOrderInfo(subject, body, price, PARTNER, SELLER,
				ORDERID, NOTIFY_URL, RETURN_URL);
		// 对订单做RSA 签名
		String sign = sign(orderInfo, RSA_PRIVATE);
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If encoding fails, the raw signature is still appended unencoded.
			e.printStackTrace();
		}
		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ getSignType();
		// PayTask.pay runs off the calling thread; its result string goes back as a SDK_PAY_FLAG
		// message.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(mContext);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				// Relies on mHandler having been set by the constructor.
				mHandler.sendMessage(msg);
			}
		};
		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		// pay() returns at once, and the result arrives later in handleMessage.
		payThread.start();
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	private String getOrderInfo(String subject, String body, String price,
			String PARTNER, String SELLER, String ORDERID, String NOTIFY_URL,
			String RETURN_URL) {
		// 合作者身份ID
		String orderInfo = "partner=" + "\"" + PARTNER + "\"";
		// 卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";
		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + ORDERID + "\"";
		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";
		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";
		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";
		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + NOTIFY_URL + "\"";
		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";
		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";
		// 设置未付款交易的超时时间：30分钟
		orderInfo += "&it_b_pay=\"30m\"";
		// 支付成功跳转路径
		orderInfo += "&return_url=" + "\"" + RETURN_URL + "\"";
		// The signature is computed over this exact string, so the field order and quoting must
		// not change. For example, subject "A" and price "0.01" yield
		// ...&subject="A"&body=...&total_fee="0.01"...
		return orderInfo;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	private String sign(String content, String RSA_PRIVATE) {
		// pay() URL-encodes the returned signature before it appends it.
		return SignUtils.sign(content, RSA_PRIVATE);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	private String getSignType() {
		// Appended after the signature as the last pair of payInfo.
		return "sign_type=\"RSA\"";
	}

	/**
	 * Assigned in the constructor and read by the pay thread when it delivers the result.
	 */
	Handler mHandler;

}
