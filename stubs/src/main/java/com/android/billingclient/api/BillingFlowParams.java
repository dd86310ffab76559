package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's purchase flow request: one product at a time. */
public final class BillingFlowParams {

	public static final class ProductDetailsParams {

		final ProductDetails productDetails;

		private ProductDetailsParams(ProductDetails productDetails) {
			this.productDetails = productDetails;
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static final class Builder {

			private ProductDetails productDetails;

			public Builder setProductDetails(ProductDetails productDetails) {
				this.productDetails = productDetails;
				return this;
			}

			public ProductDetailsParams build() {
				return new ProductDetailsParams(productDetails);
			}
		}
	}

	final ProductDetails productDetails;

	private BillingFlowParams(ProductDetails productDetails) {
		this.productDetails = productDetails;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {

		private List<ProductDetailsParams> list;

		public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
			this.list = list;
			return this;
		}

		/**
		 * Keeps only the first entry's product; Play Billing keeps the whole list and rejects a
		 * missing one with IllegalArgumentException.
		 */
		public BillingFlowParams build() {
			return new BillingFlowParams(list.get(0).productDetails);
		}
	}
}
