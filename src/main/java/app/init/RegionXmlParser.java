/*
 * Builds a province, city and district tree from SAX callbacks. A province start tag makes a new
 * province with an empty city list, and a city start tag makes a new city with an empty district
 * list. Each district tag is added straight to the current district list. End tags attach the
 * finished list and append the city or province to its parent, so getProvinces is complete only
 * after parsing ends.
 */
package app.init;

import app.model.CityModel;
import app.model.DistrictModel;
import app.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析省市区数据(assets/province_data.xml):
 * &lt;province name&gt; &gt; &lt;city name&gt; &gt; &lt;district name zipcode/&gt;.
 */
public class RegionXmlParser extends DefaultHandler {

    /**
     * Gathers completed provinces in document order. getProvinces returns this same list, not a
     * copy.
     */
    private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();

    private ProvinceModel province;

    private List<CityModel> cityList;

    private CityModel city;

    private List<DistrictModel> districtList;

    public RegionXmlParser() {
    }

    public List<ProvinceModel> getProvinces() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        // Tags are matched on qName, so a prefixed tag name fails to match. Tags with other names
        // fall through every branch and are ignored.
        if ("province".equals(qName)) {
            province = new ProvinceModel();
            province.setName(attributes.getValue("name"));
            cityList = new ArrayList<CityModel>();
        } else if ("city".equals(qName)) {
            city = new CityModel();
            city.setName(attributes.getValue("name"));
            districtList = new ArrayList<DistrictModel>();
        } else if ("district".equals(qName)) {
            // A district must sit inside a city; before the first city start, districtList is null
            // and add throws NullPointerException. A missing name or zipcode attribute makes
            // getValue return null.
            districtList.add(new DistrictModel(attributes.getValue("name"), attributes.getValue("zipcode")));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Lists are attached only at end tags, so a city without districts still gets the empty
        // list made at its start.
        if ("city".equals(qName)) {
            city.setDistrictList(districtList);
            cityList.add(city);
        } else if ("province".equals(qName)) {
            province.setCityList(cityList);
            provinceList.add(province);
        }
    }
}
