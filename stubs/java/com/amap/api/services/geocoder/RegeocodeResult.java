// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.RegeocodeResult): the result
// type of a reverse lookup, which the app never asks for.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
