package renegotiation.model

/** An installment option under the name the installment screen reads it by. */
typealias InstallmentModel = Installment
