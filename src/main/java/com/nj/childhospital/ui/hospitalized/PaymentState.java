package com.nj.childhospital.ui.hospitalized;

/**
 * Passed as the "state" extra. It decides whether the amount is editable and which Alipay subject
 * is used.
 */
public enum PaymentState {
    OrderRegister, //预约挂号
    OnlinePay, //在线支付
    Hospatialied;//住院缴费
}
