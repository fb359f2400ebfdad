/*
 * Part of the stand-in for the Baidu Map SDK's search services (not an SDK class): the places that
 * GeoCoder and PoiSearch answer from, standing for the maker's servers. They are read on each request
 * from the file named by the system property baidu.places, else from the class-path resource
 * /baidu-places.json: a JSON array of {name, address, province, city, district, street,
 * streetNumber, lat, lon} in bd09ll.
 */
package com.baidu.mapapi.search.core;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class PlaceData {

	public static class Place {
		public String name;
		public String address;
		public String province;
		public String city;
		public String district;
		public String street;
		public String streetNumber;
		public double lat;
		public double lon;
	}

	public static List<Place> load() {
		String path = System.getProperty("baidu.places");
		try {
			InputStream in = path != null ? new FileInputStream(path)
					: PlaceData.class.getResourceAsStream("/baidu-places.json");
			if (in == null) {
				throw new IllegalStateException("baidu-places.json is not on the class path");
			}
			try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				return Arrays.asList(new Gson().fromJson(reader, Place[].class));
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot read the places file", e);
		}
	}
}
