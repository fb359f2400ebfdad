/* Stand-in for the Baidu Map SDK's ReverseGeoCodeResult: the address found for a point, whole and in parts. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

	public static class AddressComponent {
		public String province;
		public String city;
		public String district;
		public String street;
		public String streetNumber;
	}

	private final String address;
	private final AddressComponent addressDetail;

	ReverseGeoCodeResult(ERRORNO error, String address, AddressComponent addressDetail) {
		this.error = error;
		this.address = address;
		this.addressDetail = addressDetail;
	}

	public String getAddress() {
		return address;
	}

	public AddressComponent getAddressDetail() {
		return addressDetail;
	}
}
