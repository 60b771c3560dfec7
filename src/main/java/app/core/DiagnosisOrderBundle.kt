/*
 * Holds a consultation order's detail reply as three optional parts, which Jackson fills from the
 * reply. Any part or field the reply leaves out stays null, and unknown fields are skipped at
 * every level, so new server fields don't break reading.
 */
package app.core

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A consultation order as the detail screen shows it: the order, its refund and its payment.
 * Prices are in fen.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class DiagnosisOrderBundle {
    var orderInfo: OrderInfo? = null
    var refundInfo: RefundInfo? = null
    var paymentInfo: PaymentInfo? = null

    /**
     * The annotation is repeated on each nested class because a class-level setting covers only
     * that class.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class OrderInfo {
        var orderId: Long? = null
        var orderStatus: Int? = null
        var statusText: String? = null
        var orderTypeText: String? = null
        var chatUserId: String? = null
        var groupId: String? = null
        var caseDetail: String? = null
        var patientName: String? = null
        var patientGender: String? = null
        var patientAge: String? = null
        var hospitalName: String? = null
        var hospitalFlag: Int? = null
        var visitTime: String? = null
        /**
         * Kept as the reply's text, so nothing here reads it as a number.
         */
        var price: String? = null
        var recipeId: String? = null
        var logisticsFlag: Int? = null
        var logisticsNo: String? = null
        var commentStatus: Int? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class RefundInfo {
        var refundId: String? = null
        var refundNo: String? = null
        var refundDesc: String? = null
        /**
         * The refund amount and status are text as well, and no status value is interpreted here.
         */
        var refundPrice: String? = null
        var refundStatus: String? = null
        var refundTime: String? = null
        var applyTime: String? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class PaymentInfo {
        var payMethod: String? = null
        var payTime: String? = null
        var orderNum: String? = null
    }
}
