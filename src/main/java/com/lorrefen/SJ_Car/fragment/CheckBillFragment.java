/*
 * Renders a vehicle inspection report inside a Fragment. onCreateView inflates the layout, reads a
 * phone number and an id from the private "jcd" preferences, shows the shared loading dialog,
 * looks up every view, and then starts a CheckBillLoader whose only request parameter is the
 * phone. The five bind…Checks methods and bindBasicInfo copy values from the package-visible
 * inspectionData field into those views. Nothing in this class calls them or assigns
 * inspectionData, so whatever code does must first fill inspectionData, and findBasicViews must
 * already have run. The 169 rows, ids _22 to _190, are split into five contiguous ranges, one for
 * each bind method, and a row is hidden when its value is exactly the normal literal.
 */
package com.lorrefen.SJ_Car.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrefen.SJ_Car.R;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import app.init.HttpClientHelper;
import app.model.CarInspectionData;

import java.util.HashMap;
import java.util.Map;

/**
 * All view fields are null until onCreateView has run findBasicViews, and inspectionData is null
 * until outside code assigns it. A bind method called before both are ready throws a
 * NullPointerException on its first statement.
 */
public class CheckBillFragment extends Fragment {
	/**
	 * One row container per check, found by findRowViews from ids _22 through _190, and the number
	 * in each name equals the id suffix. The fields are declared out of numeric order, but each
	 * number from 22 to 190 appears exactly once. Each row is hidden by exactly one bind method:
	 * 22–45 by bindSafetyChecks, 46–75 by bindTireChecks, 76–130 by bindChassisChecks, 131–150 by
	 * bindBodyChecks, and 151–190 by bindSystemChecks.
	 */
	private LinearLayout row22, row23, row24, row25, row26, row27, row28, row29, row30, row31, row32, row33, row34, row35,
			row36, row37, row38, row39, row40, row41, row42, row43, row70, row71, row72, row73, row74, row75, row76,
			row77, row78, row79, row80, row81, row82, row83, row84, row85, row86, row87, row88, row89, row90, row91,
			row92, row93, row94, row95, row44, row45, row46, row47, row48, row49, row50, row51, row52, row53, row54,
			row55, row56, row57, row58, row59, row60, row61, row62, row63, row64, row65, row66, row67, row68, row69,
			row122, row123, row124, row125, row126, row127, row128, row129, row130, row131, row132, row133, row134,
			row135, row136, row137, row138, row139, row140, row141, row142, row143, row144, row145, row146, row147,
			row96, row97, row98, row99, row100, row101, row102, row103, row104, row105, row106, row107, row108, row109,
			row110, row111, row112, row113, row114, row115, row116, row117, row118, row119, row120, row121, row174,
			row175, row176, row177, row178, row179, row180, row181, row182, row183, row184, row185, row186, row187,
			row188, row189, row190, row148, row149, row150, row151, row152, row153, row154, row155, row156, row157,
			row158, row159, row160, row161, row162, row163, row164, row165, row166, row167, row168, row169, row170,
			row171, row172, row173;
	/**
	 * Section containers looked up by findBasicViews from the layout ids diannao, dipan, chedeng,
	 * chece and cheqian. No bind method in this class changes them.
	 */
	private LinearLayout computerRow, chassisRow, lightRow, sideRow, frontRow;
	/**
	 * The view inflated in onCreateView. Every findViewById call in the find… methods searches
	 * this tree, so it must be assigned before findBasicViews runs.
	 */
	private View rootView;
	/**
	 * Created when the fragment object is constructed, with a reference to this fragment, and
	 * visible to other classes in the package. Nothing in this class posts to it.
	 */
	Handler handler = new RefreshHandler(this);
	/**
	 * Header and consumable fields, found by findBasicViews and written by bindBasicInfo. The nine
	 * fields from engineOilText through otherUseText show "/" in place of a null or empty value.
	 * The fields before them receive the raw value with no fallback.
	 */
	private TextView nameText, phoneText, vinText, serviceTimeText, carTypeText, carPlateText, serviceCycleText,
			nextServiceCycleText, cusEvalText, techSignText, engineOilText, machineFilterText,
			airFilterText, oilFilterText, brakeOilText, batteryText, engineAntiwearAgentText, fuelAdditiveText,
			otherUseText;
	/**
	 * Wheel, brake, mirror and door views, found by findTireViews and filled by bindTireChecks.
	 * They pair in order with rows 46–75.
	 */
	private TextView tireTreadLeftfrontText, pressureLeftfrontText, tireWearCheckLeftfrontText, brakeCheckLeftfrontText,
			brakeDiscCheckLeftfrontText, mirrorCheckLeftText, doorAbnormalCheckLeftfrontText,
			outerDoorCheckLeftfrontText, doorAbnormalCheckLeftafterText, outerDoorCheckLeftafterText,
			tireTreadLeftafterText, pressureLeftafterText, tireWearCheckLeftafterText, brakeCheckLeftafterText,
			brakeDiscCheckLeftafterText, tireTreadRightfrontText, pressureRightfrontText,
			tireWearCheckRightfrontText, brakeCheckRightfrontText, brakeDiscCheckRightfrontText,
			mirrorCheckRightfrontText, doorAbnormalCheckRightfrontText, outerDoorCheckRightfrontText,
			doorAbnormalCheckRightafterText, outerDoorCheckRightafterText, tireTreadRightafterText,
			pressureRightafterText, tireWearCheckRightafterText, brakeCheckRightafterText,
			brakeDiscCheckRightafterText;
	/**
	 * Found by findLightViews despite that method's name, and filled by bindChassisChecks. The 55
	 * views pair in order with rows 76–130.
	 */
	private TextView roofCheckText, roofDrainCheckText, brakeHoseCheckText, handBrakeCheckText, controlCheckText,
			brakeCheckText, heatSysCheckText, fuseCheckText, highBeamLeftText, dippBeamLeftText, reverCheckLeftText,
			interCheckFrontText, coverCableLeftfrontText, glassLeftfrontText, safeLeftfrontText,
			smallLeftfrontText, steerBeamLeftfrontText, doorLeftfrontText, tireAbnormalLeftfrontText,
			trunkCheckText, outletCheckColdText, coverCableLeftafterText, glassLeftafterText, safeLeftafterText,
			smallLeftafterText, steerBeamLeftafterText, doorLeftafterText, tireAbnormalLeftafterText,
			outletCheckWarmText, coverCableRightafterText, glassRightafterText, safeRightafterText,
			smallRightafterText, steerBeamRightafterText, doorRightafterText, tireAbnormalRightafterText,
			clutchCheckText, gearCheckText, directionMachineCheckText, assemSwitchCheckText, steerForwardCheckText,
			outletRegulaCheckText, conditionerCheckText, engineIdleCheckText, highBeamRightText, dippBeamRightText,
			reverCheckRightText, interCheckAfterText, coverCableRightfrontText, glassRightfrontText, safeRightfrontText,
			smallRightfrontText, steerBeamRightfrontText, doorRightfrontText, tireAbnormalRightfrontText;
	/**
	 * Found by findOilViews and filled by bindBodyChecks. The 20 views pair in order with rows
	 * 131–150.
	 */
	private TextView oilSpillCheckText, shockAbsorberSelText, steerDevLeftfrontText, balanceLeftfrontText,
			brakePipeLeftfrontText, exhPipeText, rubberFrontText, steerDevLeftafterText, balanceLeftafterText,
			brakePipeLeftafterText, axisCheckText, rubberCageText, steerDevRightafterText, balanceRightafterText,
			brakePipeRightafterText, aircondCheckText, rubberTailText, steerDevRightfrontText, balanceRightfrontText,
			brakePipeRightfrontText;
	/**
	 * Found by findSystemViews and filled by bindSystemChecks, pairing with rows 151–190. The
	 * binding order differs from this declaration order: the first five declared here,
	 * gatewayCheckText through radioSysText, are not bound first. radioSysText is bound to row
	 * 161, and the other four to rows 187–190.
	 */
	private TextView gatewayCheckText, eleCentralSysText, voiceConSysText, frameSysText, radioSysText,
			interControlCheckText, steerSysCheckText, centralEleEquipText, driveSysCheckText, naviSysCheckText,
			clutchSysCheckText, steerPowerSysText, suspenSysCheckText, auxiHeatSysText, distanceConSysText,
			eleSunControlText, leftHeadControlText, rightHeadControlText, autoLightSwitchText, eleDriveSysText,
			parkAuxiSysText, driverSeatText, casoPumpSysText, rangeControlText, presCheckText,
			brakeRegCheckText, disControlCheckText, phoneCheckText, beltTenCheckText, eleDeviceCheckText,
			instruCheckText, engineSysCheckText, gearSysCheckText, brakeSysCheckText, airbagSysCheckText,
			instruSysCheckText, airHeatSysCheckText, centralLockSysCheckText, centerModCheckText, theftSysCheckText;
	/**
	 * Found by findCheckTexts and filled by bindSafetyChecks against rows 22–45. They are bound in
	 * the order of findCheckTexts, not the order of this declaration. For example,
	 * oilPipeCheckText is declared near the end but is bound to row 28.
	 */
	private TextView sparkCheckText, beltCheckText, speakerCheckText, engineAbnormalCheckText, antifreezeCheckText,
			brakeOilCheckText, wiperBladeCheckText, wiperMotorCheckText, solarDoorCheckText, airBeltCheckText,
			shockGelCheckText, glassWaterCheckText, steelJumpFireCheckText, machineLockCheckText,
			generatorCheckText, gearboxOilCheckText, oilPipeCheckText, glassTankCheckText, enginePipeCheckText,
			generatorBeltCheckText, gearboxAbnormalCheckText, waterAgingCheckText, batteryCheckText,
			pulleyAbnormalCheckText;

	/**
	 * A new instance is created on every loadReport call, replacing any earlier one.
	 */
	HttpClientHelper reportClient;
	/**
	 * Read from the "jcd" preferences under the key "phone" in onCreateView. It is the only value
	 * loadReport puts into the request parameters.
	 */
	private String phone;
	/**
	 * Read from the "jcd" preferences under the key "id", with an empty-string default when the
	 * key is absent.
	 */
	String carId;
	/**
	 * The report every bind method reads. It is package-visible and never assigned in this class,
	 * so it must be set from outside before any bind method runs. Each bind method dereferences it
	 * on its first statement.
	 */
	CarInspectionData inspectionData;

	/**
	 * Runs the setup in a fixed order: inflate, read preferences, show the loading dialog, look up
	 * views, start loading. The lookups need rootView, so the inflate must come first.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing false for attachToRoot returns the inflated tree without adding it to the
		// container. The Fragment framework adds the returned view itself.
		rootView = inflater.inflate(R.layout.my_jcd_yc, container, false);
		// Opens the private preferences file named "jcd". If a key was never written, the
		// getString calls below fall back to the empty string instead of returning null.
		SharedPreferences sp = getActivity().getSharedPreferences("jcd", Context.MODE_PRIVATE);
		// When no phone was saved, phone becomes the empty string, and loadReport still sends it
		// as the "phone" parameter.
		phone = sp.getString("phone", "");
		carId = sp.getString("id", "");
		// Shows the singleton loading dialog on the host activity before any lookup or request
		// work starts. getActivity is non-null here because onCreateView runs only while the
		// fragment is attached.
		LoadingDialogManager.getInstance().showLoading(getActivity());

		// Fills every view field before the loader is started. Any bind method invoked as a result
		// of the load then finds its views already assigned.
		findBasicViews();
		// Starts loading after the view lookup. If the two calls were swapped, a bind method
		// triggered by the loader could touch a null view field.
		loadReport();
		// Returned to the framework as the fragment's content. The same object stays in rootView
		// for later lookups.
		return rootView;
	}

	/**
	 * Builds the request parameters and hands them to a new CheckBillLoader. A second call creates
	 * a second helper and a second loader, and the earlier ones are not stopped.
	 */
	private void loadReport() {
		// Replaces reportClient on every call. Nothing else in this method uses the instance.
		reportClient = new HttpClientHelper();
		// A fresh map per call. It holds the single key "phone", mapped to the stored value or to
		// the empty string.
		Map<String, String> params = new HashMap<>();
		params.put("phone", phone);
		// The loader receives this fragment together with the parameters. It can therefore reach
		// the package-visible inspectionData field and the bind methods.
		new CheckBillLoader(this, params).start();
	}

	// A row whose value is "正常" (normal) is hidden; otherwise its text shows the reported value.
	final void bindSystemChecks() {
		// Constant-first equals keeps a null field from throwing: null simply fails the match, so
		// its row stays visible and setText receives null. The match is exact. A value of "正常 "
		// with a trailing space fails, leaving row 151 shown with that padded text.
		if ("正常".equals(inspectionData.instruCheck)) {
			row151.setVisibility(View.GONE);
		} else {
			instruCheckText.setText(inspectionData.instruCheck);
		}
		// Rows 151 to 190 follow the statements of this method one by one. Inserting a check in
		// the middle shifts every later pairing, so the layout ids and this sequence must change
		// together.
		if ("正常".equals(inspectionData.engineSysCheck)) {
			row152.setVisibility(View.GONE);
		} else {
			engineSysCheckText.setText(inspectionData.engineSysCheck);
		}
		if ("正常".equals(inspectionData.gearSysCheck)) {
			row153.setVisibility(View.GONE);
		} else {
			gearSysCheckText.setText(inspectionData.gearSysCheck);
		}
		if ("正常".equals(inspectionData.brakeSysCheck)) {
			row154.setVisibility(View.GONE);
		} else {
			brakeSysCheckText.setText(inspectionData.brakeSysCheck);
		}
		if ("正常".equals(inspectionData.airbagSysCheck)) {
			row155.setVisibility(View.GONE);
		} else {
			airbagSysCheckText.setText(inspectionData.airbagSysCheck);
		}
		if ("正常".equals(inspectionData.instruSysCheck)) {
			row156.setVisibility(View.GONE);
		} else {
			instruSysCheckText.setText(inspectionData.instruSysCheck);
		}
		if ("正常".equals(inspectionData.airHeatSysCheck)) {
			row157.setVisibility(View.GONE);
		} else {
			airHeatSysCheckText.setText(inspectionData.airHeatSysCheck);
		}
		if ("正常".equals(inspectionData.centralLockSysCheck)) {
			row158.setVisibility(View.GONE);
		} else {
			centralLockSysCheckText.setText(inspectionData.centralLockSysCheck);
		}
		if ("正常".equals(inspectionData.centerModCheck)) {
			row159.setVisibility(View.GONE);
		} else {
			centerModCheckText.setText(inspectionData.centerModCheck);
		}
		if ("正常".equals(inspectionData.theftSysCheck)) {
			row160.setVisibility(View.GONE);
		} else {
			theftSysCheckText.setText(inspectionData.theftSysCheck);
		}
		// radioSys is checked eleventh, so it maps to row 161, even though its text field is
		// declared among the gateway group in the field list.
		if ("正常".equals(inspectionData.radioSys)) {
			row161.setVisibility(View.GONE);
		} else {
			radioSysText.setText(inspectionData.radioSys);
		}
		if ("正常".equals(inspectionData.interControlCheck)) {
			row162.setVisibility(View.GONE);
		} else {
			interControlCheckText.setText(inspectionData.interControlCheck);
		}
		if ("正常".equals(inspectionData.steerSysCheck)) {
			row163.setVisibility(View.GONE);
		} else {
			steerSysCheckText.setText(inspectionData.steerSysCheck);
		}
		if ("正常".equals(inspectionData.centralEleEquip)) {
			row164.setVisibility(View.GONE);
		} else {
			centralEleEquipText.setText(inspectionData.centralEleEquip);
		}
		if ("正常".equals(inspectionData.driveSysCheck)) {
			row165.setVisibility(View.GONE);
		} else {
			driveSysCheckText.setText(inspectionData.driveSysCheck);
		}
		if ("正常".equals(inspectionData.naviSysCheck)) {
			row166.setVisibility(View.GONE);
		} else {
			naviSysCheckText.setText(inspectionData.naviSysCheck);
		}
		if ("正常".equals(inspectionData.clutchSysCheck)) {
			row167.setVisibility(View.GONE);
		} else {
			clutchSysCheckText.setText(inspectionData.clutchSysCheck);
		}
		if ("正常".equals(inspectionData.steerPowerSys)) {
			row168.setVisibility(View.GONE);
		} else {
			steerPowerSysText.setText(inspectionData.steerPowerSys);
		}
		if ("正常".equals(inspectionData.suspenSysCheck)) {
			row169.setVisibility(View.GONE);
		} else {
			suspenSysCheckText.setText(inspectionData.suspenSysCheck);
		}
		// Rows 170 to 186 continue the one-to-one pairing. For example, auxiHeatSys controls row
		// 170 and eleDeviceCheck controls row 186.
		if ("正常".equals(inspectionData.auxiHeatSys)) {
			row170.setVisibility(View.GONE);
		} else {
			auxiHeatSysText.setText(inspectionData.auxiHeatSys);
		}
		if ("正常".equals(inspectionData.distanceConSys)) {
			row171.setVisibility(View.GONE);
		} else {
			distanceConSysText.setText(inspectionData.distanceConSys);
		}
		if ("正常".equals(inspectionData.eleSunControl)) {
			row172.setVisibility(View.GONE);
		} else {
			eleSunControlText.setText(inspectionData.eleSunControl);
		}
		if ("正常".equals(inspectionData.leftHeadControl)) {
			row173.setVisibility(View.GONE);
		} else {
			leftHeadControlText.setText(inspectionData.leftHeadControl);
		}
		if ("正常".equals(inspectionData.rightHeadControl)) {
			row174.setVisibility(View.GONE);
		} else {
			rightHeadControlText.setText(inspectionData.rightHeadControl);
		}
		if ("正常".equals(inspectionData.autoLightSwitch)) {
			row175.setVisibility(View.GONE);
		} else {
			autoLightSwitchText.setText(inspectionData.autoLightSwitch);
		}
		if ("正常".equals(inspectionData.eleDriveSys)) {
			row176.setVisibility(View.GONE);
		} else {
			eleDriveSysText.setText(inspectionData.eleDriveSys);
		}
		if ("正常".equals(inspectionData.parkAuxiSys)) {
			row177.setVisibility(View.GONE);
		} else {
			parkAuxiSysText.setText(inspectionData.parkAuxiSys);
		}
		if ("正常".equals(inspectionData.driverSeat)) {
			row178.setVisibility(View.GONE);
		} else {
			driverSeatText.setText(inspectionData.driverSeat);
		}
		if ("正常".equals(inspectionData.casoPumpSys)) {
			row179.setVisibility(View.GONE);
		} else {
			casoPumpSysText.setText(inspectionData.casoPumpSys);
		}
		if ("正常".equals(inspectionData.rangeControl)) {
			row180.setVisibility(View.GONE);
		} else {
			rangeControlText.setText(inspectionData.rangeControl);
		}
		if ("正常".equals(inspectionData.presCheck)) {
			row181.setVisibility(View.GONE);
		} else {
			presCheckText.setText(inspectionData.presCheck);
		}
		if ("正常".equals(inspectionData.brakeRegCheck)) {
			row182.setVisibility(View.GONE);
		} else {
			brakeRegCheckText.setText(inspectionData.brakeRegCheck);
		}
		if ("正常".equals(inspectionData.disControlCheck)) {
			row183.setVisibility(View.GONE);
		} else {
			disControlCheckText.setText(inspectionData.disControlCheck);
		}
		if ("正常".equals(inspectionData.phoneCheck)) {
			row184.setVisibility(View.GONE);
		} else {
			phoneCheckText.setText(inspectionData.phoneCheck);
		}
		if ("正常".equals(inspectionData.beltTenCheck)) {
			row185.setVisibility(View.GONE);
		} else {
			beltTenCheckText.setText(inspectionData.beltTenCheck);
		}
		if ("正常".equals(inspectionData.eleDeviceCheck)) {
			row186.setVisibility(View.GONE);
		} else {
			eleDeviceCheckText.setText(inspectionData.eleDeviceCheck);
		}
		// The last four checks, gatewayCheck, eleCentralSys, voiceConSys and frameSys, take rows
		// 187 to 190. Their text fields are the first four declared in that field group.
		if ("正常".equals(inspectionData.gatewayCheck)) {
			row187.setVisibility(View.GONE);
		} else {
			gatewayCheckText.setText(inspectionData.gatewayCheck);
		}
		if ("正常".equals(inspectionData.eleCentralSys)) {
			row188.setVisibility(View.GONE);
		} else {
			eleCentralSysText.setText(inspectionData.eleCentralSys);
		}
		if ("正常".equals(inspectionData.voiceConSys)) {
			row189.setVisibility(View.GONE);
		} else {
			voiceConSysText.setText(inspectionData.voiceConSys);
		}
		// frameSys closes the system range at row 190. Across the five bind methods, no row beyond
		// 190 is touched.
		if ("正常".equals(inspectionData.frameSys)) {
			row190.setVisibility(View.GONE);
		} else {
			frameSysText.setText(inspectionData.frameSys);
		}
	}

	/**
	 * Covers rows 131–150. The same per-wheel triple appears four times, each time as steerDev,
	 * balance and brakePipe. Leftfront takes rows 133–135, leftafter 138–140, rightafter 143–145
	 * and rightfront 148–150. Single items sit between the triples: exhPipe 136, rubberFront 137,
	 * axisCheck 141, rubberCage 142, aircondCheck 146 and rubberTail 147.
	 */
	final void bindBodyChecks() {
		// The first two checks, oilSpillCheck and shockAbsorberSel, take rows 131 and 132, before
		// the first wheel triple starts.
		if ("正常".equals(inspectionData.oilSpillCheck)) {
			row131.setVisibility(View.GONE);
		} else {
			oilSpillCheckText.setText(inspectionData.oilSpillCheck);
		}
		if ("正常".equals(inspectionData.shockAbsorberSel)) {
			row132.setVisibility(View.GONE);
		} else {
			shockAbsorberSelText.setText(inspectionData.shockAbsorberSel);
		}
		// Start of the leftfront triple. If steerDevLeftfront is the normal literal but
		// balanceLeftfront holds any other text, row 133 is hidden while row 134 stays visible
		// with that text. Each row is decided on its own.
		if ("正常".equals(inspectionData.steerDevLeftfront)) {
			row133.setVisibility(View.GONE);
		} else {
			steerDevLeftfrontText.setText(inspectionData.steerDevLeftfront);
		}
		if ("正常".equals(inspectionData.balanceLeftfront)) {
			row134.setVisibility(View.GONE);
		} else {
			balanceLeftfrontText.setText(inspectionData.balanceLeftfront);
		}
		if ("正常".equals(inspectionData.brakePipeLeftfront)) {
			row135.setVisibility(View.GONE);
		} else {
			brakePipeLeftfrontText.setText(inspectionData.brakePipeLeftfront);
		}
		if ("正常".equals(inspectionData.exhPipe)) {
			row136.setVisibility(View.GONE);
		} else {
			exhPipeText.setText(inspectionData.exhPipe);
		}
		if ("正常".equals(inspectionData.rubberFront)) {
			row137.setVisibility(View.GONE);
		} else {
			rubberFrontText.setText(inspectionData.rubberFront);
		}
		if ("正常".equals(inspectionData.steerDevLeftafter)) {
			row138.setVisibility(View.GONE);
		} else {
			steerDevLeftafterText.setText(inspectionData.steerDevLeftafter);
		}
		if ("正常".equals(inspectionData.balanceLeftafter)) {
			row139.setVisibility(View.GONE);
		} else {
			balanceLeftafterText.setText(inspectionData.balanceLeftafter);
		}
		if ("正常".equals(inspectionData.brakePipeLeftafter)) {
			row140.setVisibility(View.GONE);
		} else {
			brakePipeLeftafterText.setText(inspectionData.brakePipeLeftafter);
		}
		// axisCheck and rubberCage at rows 141 and 142 sit between the leftafter and rightafter
		// triples.
		if ("正常".equals(inspectionData.axisCheck)) {
			row141.setVisibility(View.GONE);
		} else {
			axisCheckText.setText(inspectionData.axisCheck);
		}
		if ("正常".equals(inspectionData.rubberCage)) {
			row142.setVisibility(View.GONE);
		} else {
			rubberCageText.setText(inspectionData.rubberCage);
		}
		if ("正常".equals(inspectionData.steerDevRightafter)) {
			row143.setVisibility(View.GONE);
		} else {
			steerDevRightafterText.setText(inspectionData.steerDevRightafter);
		}
		if ("正常".equals(inspectionData.balanceRightafter)) {
			row144.setVisibility(View.GONE);
		} else {
			balanceRightafterText.setText(inspectionData.balanceRightafter);
		}
		if ("正常".equals(inspectionData.brakePipeRightafter)) {
			row145.setVisibility(View.GONE);
		} else {
			brakePipeRightafterText.setText(inspectionData.brakePipeRightafter);
		}
		if ("正常".equals(inspectionData.aircondCheck)) {
			row146.setVisibility(View.GONE);
		} else {
			aircondCheckText.setText(inspectionData.aircondCheck);
		}
		if ("正常".equals(inspectionData.rubberTail)) {
			row147.setVisibility(View.GONE);
		} else {
			rubberTailText.setText(inspectionData.rubberTail);
		}
		if ("正常".equals(inspectionData.steerDevRightfront)) {
			row148.setVisibility(View.GONE);
		} else {
			steerDevRightfrontText.setText(inspectionData.steerDevRightfront);
		}
		if ("正常".equals(inspectionData.balanceRightfront)) {
			row149.setVisibility(View.GONE);
		} else {
			balanceRightfrontText.setText(inspectionData.balanceRightfront);
		}
		// brakePipeRightfront, the last of the rightfront triple, ends this range at row 150. The
		// next range starts at row 151.
		if ("正常".equals(inspectionData.brakePipeRightfront)) {
			row150.setVisibility(View.GONE);
		} else {
			brakePipeRightfrontText.setText(inspectionData.brakePipeRightfront);
		}
	}

	/**
	 * Covers rows 76–130, the largest block, with 55 rows. It includes four per-corner groups of
	 * seven checks: coverCable, glass, safe, small, steerBeam, door and tireAbnormal. Leftfront
	 * takes rows 88–94, leftafter 97–103, rightafter 105–111 and rightfront 124–130. Its text
	 * fields are found by findLightViews.
	 */
	final void bindChassisChecks() {
		// roofCheck begins the range at row 76. Rows 76 to 83 are single checks, from roofCheck
		// through fuseCheck.
		if ("正常".equals(inspectionData.roofCheck)) {
			row76.setVisibility(View.GONE);
		} else {
			roofCheckText.setText(inspectionData.roofCheck);
		}
		if ("正常".equals(inspectionData.roofDrainCheck)) {
			row77.setVisibility(View.GONE);
		} else {
			roofDrainCheckText.setText(inspectionData.roofDrainCheck);
		}
		if ("正常".equals(inspectionData.brakeHoseCheck)) {
			row78.setVisibility(View.GONE);
		} else {
			brakeHoseCheckText.setText(inspectionData.brakeHoseCheck);
		}
		if ("正常".equals(inspectionData.handBrakeCheck)) {
			row79.setVisibility(View.GONE);
		} else {
			handBrakeCheckText.setText(inspectionData.handBrakeCheck);
		}
		if ("正常".equals(inspectionData.controlCheck)) {
			row80.setVisibility(View.GONE);
		} else {
			controlCheckText.setText(inspectionData.controlCheck);
		}
		if ("正常".equals(inspectionData.brakeCheck)) {
			row81.setVisibility(View.GONE);
		} else {
			brakeCheckText.setText(inspectionData.brakeCheck);
		}
		if ("正常".equals(inspectionData.heatSysCheck)) {
			row82.setVisibility(View.GONE);
		} else {
			heatSysCheckText.setText(inspectionData.heatSysCheck);
		}
		if ("正常".equals(inspectionData.fuseCheck)) {
			row83.setVisibility(View.GONE);
		} else {
			fuseCheckText.setText(inspectionData.fuseCheck);
		}
		// Left-side lamp checks, highBeamLeft, dippBeamLeft and reverCheckLeft, take rows 84–86.
		// Their right-side counterparts appear much later, at rows 120–122.
		if ("正常".equals(inspectionData.highBeamLeft)) {
			row84.setVisibility(View.GONE);
		} else {
			highBeamLeftText.setText(inspectionData.highBeamLeft);
		}
		if ("正常".equals(inspectionData.dippBeamLeft)) {
			row85.setVisibility(View.GONE);
		} else {
			dippBeamLeftText.setText(inspectionData.dippBeamLeft);
		}
		if ("正常".equals(inspectionData.reverCheckLeft)) {
			row86.setVisibility(View.GONE);
		} else {
			reverCheckLeftText.setText(inspectionData.reverCheckLeft);
		}
		// interCheckFront at row 87 sits between the left lamps and the leftfront group.
		// interCheckAfter takes row 123, in the matching place before the rightfront group.
		if ("正常".equals(inspectionData.interCheckFront)) {
			row87.setVisibility(View.GONE);
		} else {
			interCheckFrontText.setText(inspectionData.interCheckFront);
		}
		// The leftfront corner group occupies rows 88 to 94, ending with tireAbnormalLeftfront at
		// row 94.
		if ("正常".equals(inspectionData.coverCableLeftfront)) {
			row88.setVisibility(View.GONE);
		} else {
			coverCableLeftfrontText.setText(inspectionData.coverCableLeftfront);
		}
		if ("正常".equals(inspectionData.glassLeftfront)) {
			row89.setVisibility(View.GONE);
		} else {
			glassLeftfrontText.setText(inspectionData.glassLeftfront);
		}
		if ("正常".equals(inspectionData.safeLeftfront)) {
			row90.setVisibility(View.GONE);
		} else {
			safeLeftfrontText.setText(inspectionData.safeLeftfront);
		}
		if ("正常".equals(inspectionData.smallLeftfront)) {
			row91.setVisibility(View.GONE);
		} else {
			smallLeftfrontText.setText(inspectionData.smallLeftfront);
		}
		if ("正常".equals(inspectionData.steerBeamLeftfront)) {
			row92.setVisibility(View.GONE);
		} else {
			steerBeamLeftfrontText.setText(inspectionData.steerBeamLeftfront);
		}
		if ("正常".equals(inspectionData.doorLeftfront)) {
			row93.setVisibility(View.GONE);
		} else {
			doorLeftfrontText.setText(inspectionData.doorLeftfront);
		}
		if ("正常".equals(inspectionData.tireAbnormalLeftfront)) {
			row94.setVisibility(View.GONE);
		} else {
			tireAbnormalLeftfrontText.setText(inspectionData.tireAbnormalLeftfront);
		}
		// trunkCheck at row 95 and outletCheckCold at row 96 separate the leftfront and leftafter
		// groups. outletCheckWarm takes row 104, between the leftafter and rightafter groups.
		if ("正常".equals(inspectionData.trunkCheck)) {
			row95.setVisibility(View.GONE);
		} else {
			trunkCheckText.setText(inspectionData.trunkCheck);
		}
		if ("正常".equals(inspectionData.outletCheckCold)) {
			row96.setVisibility(View.GONE);
		} else {
			outletCheckColdText.setText(inspectionData.outletCheckCold);
		}
		if ("正常".equals(inspectionData.coverCableLeftafter)) {
			row97.setVisibility(View.GONE);
		} else {
			coverCableLeftafterText.setText(inspectionData.coverCableLeftafter);
		}
		if ("正常".equals(inspectionData.glassLeftafter)) {
			row98.setVisibility(View.GONE);
		} else {
			glassLeftafterText.setText(inspectionData.glassLeftafter);
		}
		if ("正常".equals(inspectionData.safeLeftafter)) {
			row99.setVisibility(View.GONE);
		} else {
			safeLeftafterText.setText(inspectionData.safeLeftafter);
		}
		if ("正常".equals(inspectionData.smallLeftafter)) {
			row100.setVisibility(View.GONE);
		} else {
			smallLeftafterText.setText(inspectionData.smallLeftafter);
		}
		if ("正常".equals(inspectionData.steerBeamLeftafter)) {
			row101.setVisibility(View.GONE);
		} else {
			steerBeamLeftafterText.setText(inspectionData.steerBeamLeftafter);
		}
		if ("正常".equals(inspectionData.doorLeftafter)) {
			row102.setVisibility(View.GONE);
		} else {
			doorLeftafterText.setText(inspectionData.doorLeftafter);
		}
		if ("正常".equals(inspectionData.tireAbnormalLeftafter)) {
			row103.setVisibility(View.GONE);
		} else {
			tireAbnormalLeftafterText.setText(inspectionData.tireAbnormalLeftafter);
		}
		if ("正常".equals(inspectionData.outletCheckWarm)) {
			row104.setVisibility(View.GONE);
		} else {
			outletCheckWarmText.setText(inspectionData.outletCheckWarm);
		}
		if ("正常".equals(inspectionData.coverCableRightafter)) {
			row105.setVisibility(View.GONE);
		} else {
			coverCableRightafterText.setText(inspectionData.coverCableRightafter);
		}
		if ("正常".equals(inspectionData.glassRightafter)) {
			row106.setVisibility(View.GONE);
		} else {
			glassRightafterText.setText(inspectionData.glassRightafter);
		}
		if ("正常".equals(inspectionData.safeRightafter)) {
			row107.setVisibility(View.GONE);
		} else {
			safeRightafterText.setText(inspectionData.safeRightafter);
		}
		if ("正常".equals(inspectionData.smallRightafter)) {
			row108.setVisibility(View.GONE);
		} else {
			smallRightafterText.setText(inspectionData.smallRightafter);
		}
		if ("正常".equals(inspectionData.steerBeamRightafter)) {
			row109.setVisibility(View.GONE);
		} else {
			steerBeamRightafterText.setText(inspectionData.steerBeamRightafter);
		}
		if ("正常".equals(inspectionData.doorRightafter)) {
			row110.setVisibility(View.GONE);
		} else {
			doorRightafterText.setText(inspectionData.doorRightafter);
		}
		if ("正常".equals(inspectionData.tireAbnormalRightafter)) {
			row111.setVisibility(View.GONE);
		} else {
			tireAbnormalRightafterText.setText(inspectionData.tireAbnormalRightafter);
		}
		// Rows 112 to 119 are single checks, clutchCheck through engineIdleCheck. They come after
		// the rightafter group, which ends at row 111.
		if ("正常".equals(inspectionData.clutchCheck)) {
			row112.setVisibility(View.GONE);
		} else {
			clutchCheckText.setText(inspectionData.clutchCheck);
		}
		if ("正常".equals(inspectionData.gearCheck)) {
			row113.setVisibility(View.GONE);
		} else {
			gearCheckText.setText(inspectionData.gearCheck);
		}
		if ("正常".equals(inspectionData.directionMachineCheck)) {
			row114.setVisibility(View.GONE);
		} else {
			directionMachineCheckText.setText(inspectionData.directionMachineCheck);
		}
		if ("正常".equals(inspectionData.assemSwitchCheck)) {
			row115.setVisibility(View.GONE);
		} else {
			assemSwitchCheckText.setText(inspectionData.assemSwitchCheck);
		}
		if ("正常".equals(inspectionData.steerForwardCheck)) {
			row116.setVisibility(View.GONE);
		} else {
			steerForwardCheckText.setText(inspectionData.steerForwardCheck);
		}
		if ("正常".equals(inspectionData.outletRegulaCheck)) {
			row117.setVisibility(View.GONE);
		} else {
			outletRegulaCheckText.setText(inspectionData.outletRegulaCheck);
		}
		if ("正常".equals(inspectionData.conditionerCheck)) {
			row118.setVisibility(View.GONE);
		} else {
			conditionerCheckText.setText(inspectionData.conditionerCheck);
		}
		if ("正常".equals(inspectionData.engineIdleCheck)) {
			row119.setVisibility(View.GONE);
		} else {
			engineIdleCheckText.setText(inspectionData.engineIdleCheck);
		}
		// Right-side lamps take rows 120–122, mirroring the left-side lamps at rows 84–86.
		if ("正常".equals(inspectionData.highBeamRight)) {
			row120.setVisibility(View.GONE);
		} else {
			highBeamRightText.setText(inspectionData.highBeamRight);
		}
		if ("正常".equals(inspectionData.dippBeamRight)) {
			row121.setVisibility(View.GONE);
		} else {
			dippBeamRightText.setText(inspectionData.dippBeamRight);
		}
		if ("正常".equals(inspectionData.reverCheckRight)) {
			row122.setVisibility(View.GONE);
		} else {
			reverCheckRightText.setText(inspectionData.reverCheckRight);
		}
		if ("正常".equals(inspectionData.interCheckAfter)) {
			row123.setVisibility(View.GONE);
		} else {
			interCheckAfterText.setText(inspectionData.interCheckAfter);
		}
		if ("正常".equals(inspectionData.coverCableRightfront)) {
			row124.setVisibility(View.GONE);
		} else {
			coverCableRightfrontText.setText(inspectionData.coverCableRightfront);
		}
		if ("正常".equals(inspectionData.glassRightfront)) {
			row125.setVisibility(View.GONE);
		} else {
			glassRightfrontText.setText(inspectionData.glassRightfront);
		}
		if ("正常".equals(inspectionData.safeRightfront)) {
			row126.setVisibility(View.GONE);
		} else {
			safeRightfrontText.setText(inspectionData.safeRightfront);
		}
		if ("正常".equals(inspectionData.smallRightfront)) {
			row127.setVisibility(View.GONE);
		} else {
			smallRightfrontText.setText(inspectionData.smallRightfront);
		}
		if ("正常".equals(inspectionData.steerBeamRightfront)) {
			row128.setVisibility(View.GONE);
		} else {
			steerBeamRightfrontText.setText(inspectionData.steerBeamRightfront);
		}
		if ("正常".equals(inspectionData.doorRightfront)) {
			row129.setVisibility(View.GONE);
		} else {
			doorRightfrontText.setText(inspectionData.doorRightfront);
		}
		// tireAbnormalRightfront at row 130 closes the range. bindBodyChecks continues at row 131.
		if ("正常".equals(inspectionData.tireAbnormalRightfront)) {
			row130.setVisibility(View.GONE);
		} else {
			tireAbnormalRightfrontText.setText(inspectionData.tireAbnormalRightfront);
		}
	}

	/**
	 * Covers rows 46–75, 30 rows in all. Each wheel has five checks: tread, pressure, wear, brake
	 * and disc. Leftfront takes rows 46–50, leftafter 56–60, rightfront 61–65 and rightafter
	 * 71–75. Mirror and door checks are interleaved between them.
	 */
	final void bindTireChecks() {
		// Worked example: if tireTreadLeftfront equals the normal literal, row 46 becomes GONE and
		// its text view is left unchanged. Any other value, including the empty string, is written
		// into the text view, and row 46 keeps the visibility the layout gave it.
		if ("正常".equals(inspectionData.tireTreadLeftfront)) {
			row46.setVisibility(View.GONE);
		} else {
			tireTreadLeftfrontText.setText(inspectionData.tireTreadLeftfront);
		}
		if ("正常".equals(inspectionData.pressureLeftfront)) {
			row47.setVisibility(View.GONE);
		} else {
			pressureLeftfrontText.setText(inspectionData.pressureLeftfront);
		}
		if ("正常".equals(inspectionData.tireWearCheckLeftfront)) {
			row48.setVisibility(View.GONE);
		} else {
			tireWearCheckLeftfrontText.setText(inspectionData.tireWearCheckLeftfront);
		}
		if ("正常".equals(inspectionData.brakeCheckLeftfront)) {
			row49.setVisibility(View.GONE);
		} else {
			brakeCheckLeftfrontText.setText(inspectionData.brakeCheckLeftfront);
		}
		if ("正常".equals(inspectionData.brakeDiscCheckLeftfront)) {
			row50.setVisibility(View.GONE);
		} else {
			brakeDiscCheckLeftfrontText.setText(inspectionData.brakeDiscCheckLeftfront);
		}
		// mirrorCheckLeft at row 51 and the four left door checks at rows 52–55 sit between the
		// leftfront and leftafter wheel groups.
		if ("正常".equals(inspectionData.mirrorCheckLeft)) {
			row51.setVisibility(View.GONE);
		} else {
			mirrorCheckLeftText.setText(inspectionData.mirrorCheckLeft);
		}
		if ("正常".equals(inspectionData.doorAbnormalCheckLeftfront)) {
			row52.setVisibility(View.GONE);
		} else {
			doorAbnormalCheckLeftfrontText.setText(inspectionData.doorAbnormalCheckLeftfront);
		}
		if ("正常".equals(inspectionData.outerDoorCheckLeftfront)) {
			row53.setVisibility(View.GONE);
		} else {
			outerDoorCheckLeftfrontText.setText(inspectionData.outerDoorCheckLeftfront);
		}
		if ("正常".equals(inspectionData.doorAbnormalCheckLeftafter)) {
			row54.setVisibility(View.GONE);
		} else {
			doorAbnormalCheckLeftafterText.setText(inspectionData.doorAbnormalCheckLeftafter);
		}
		if ("正常".equals(inspectionData.outerDoorCheckLeftafter)) {
			row55.setVisibility(View.GONE);
		} else {
			outerDoorCheckLeftafterText.setText(inspectionData.outerDoorCheckLeftafter);
		}
		// The leftafter wheel group takes rows 56 to 60, directly followed by the rightfront wheel
		// group at rows 61–65.
		if ("正常".equals(inspectionData.tireTreadLeftafter)) {
			row56.setVisibility(View.GONE);
		} else {
			tireTreadLeftafterText.setText(inspectionData.tireTreadLeftafter);
		}
		if ("正常".equals(inspectionData.pressureLeftafter)) {
			row57.setVisibility(View.GONE);
		} else {
			pressureLeftafterText.setText(inspectionData.pressureLeftafter);
		}
		if ("正常".equals(inspectionData.tireWearCheckLeftafter)) {
			row58.setVisibility(View.GONE);
		} else {
			tireWearCheckLeftafterText.setText(inspectionData.tireWearCheckLeftafter);
		}
		if ("正常".equals(inspectionData.brakeCheckLeftafter)) {
			row59.setVisibility(View.GONE);
		} else {
			brakeCheckLeftafterText.setText(inspectionData.brakeCheckLeftafter);
		}
		if ("正常".equals(inspectionData.brakeDiscCheckLeftafter)) {
			row60.setVisibility(View.GONE);
		} else {
			brakeDiscCheckLeftafterText.setText(inspectionData.brakeDiscCheckLeftafter);
		}
		if ("正常".equals(inspectionData.tireTreadRightfront)) {
			row61.setVisibility(View.GONE);
		} else {
			tireTreadRightfrontText.setText(inspectionData.tireTreadRightfront);
		}
		if ("正常".equals(inspectionData.pressureRightfront)) {
			row62.setVisibility(View.GONE);
		} else {
			pressureRightfrontText.setText(inspectionData.pressureRightfront);
		}
		if ("正常".equals(inspectionData.tireWearCheckRightfront)) {
			row63.setVisibility(View.GONE);
		} else {
			tireWearCheckRightfrontText.setText(inspectionData.tireWearCheckRightfront);
		}
		if ("正常".equals(inspectionData.brakeCheckRightfront)) {
			row64.setVisibility(View.GONE);
		} else {
			brakeCheckRightfrontText.setText(inspectionData.brakeCheckRightfront);
		}
		if ("正常".equals(inspectionData.brakeDiscCheckRightfront)) {
			row65.setVisibility(View.GONE);
		} else {
			brakeDiscCheckRightfrontText.setText(inspectionData.brakeDiscCheckRightfront);
		}
		// mirrorCheckRightfront at row 66 and the right door checks at rows 67–70 sit between the
		// rightfront and rightafter wheel groups, mirroring rows 51–55 on the left.
		if ("正常".equals(inspectionData.mirrorCheckRightfront)) {
			row66.setVisibility(View.GONE);
		} else {
			mirrorCheckRightfrontText.setText(inspectionData.mirrorCheckRightfront);
		}
		if ("正常".equals(inspectionData.doorAbnormalCheckRightfront)) {
			row67.setVisibility(View.GONE);
		} else {
			doorAbnormalCheckRightfrontText.setText(inspectionData.doorAbnormalCheckRightfront);
		}
		if ("正常".equals(inspectionData.outerDoorCheckRightfront)) {
			row68.setVisibility(View.GONE);
		} else {
			outerDoorCheckRightfrontText.setText(inspectionData.outerDoorCheckRightfront);
		}
		if ("正常".equals(inspectionData.doorAbnormalCheckRightafter)) {
			row69.setVisibility(View.GONE);
		} else {
			doorAbnormalCheckRightafterText.setText(inspectionData.doorAbnormalCheckRightafter);
		}
		if ("正常".equals(inspectionData.outerDoorCheckRightafter)) {
			row70.setVisibility(View.GONE);
		} else {
			outerDoorCheckRightafterText.setText(inspectionData.outerDoorCheckRightafter);
		}
		if ("正常".equals(inspectionData.tireTreadRightafter)) {
			row71.setVisibility(View.GONE);
		} else {
			tireTreadRightafterText.setText(inspectionData.tireTreadRightafter);
		}
		if ("正常".equals(inspectionData.pressureRightafter)) {
			row72.setVisibility(View.GONE);
		} else {
			pressureRightafterText.setText(inspectionData.pressureRightafter);
		}
		if ("正常".equals(inspectionData.tireWearCheckRightafter)) {
			row73.setVisibility(View.GONE);
		} else {
			tireWearCheckRightafterText.setText(inspectionData.tireWearCheckRightafter);
		}
		if ("正常".equals(inspectionData.brakeCheckRightafter)) {
			row74.setVisibility(View.GONE);
		} else {
			brakeCheckRightafterText.setText(inspectionData.brakeCheckRightafter);
		}
		// brakeDiscCheckRightafter ends the range at row 75. bindChassisChecks begins at row 76.
		if ("正常".equals(inspectionData.brakeDiscCheckRightafter)) {
			row75.setVisibility(View.GONE);
		} else {
			brakeDiscCheckRightafterText.setText(inspectionData.brakeDiscCheckRightafter);
		}
	}

	/**
	 * Covers rows 22–45, the lowest row numbers. Its 24 text fields are found by findCheckTexts,
	 * and the pairing follows the order of that method, not the order of the field declaration.
	 */
	final void bindSafetyChecks() {
		// sparkCheck controls row 22, the first row id in the layout that any bind method touches.
		// Rows below 22 are never looked up.
		if ("正常".equals(inspectionData.sparkCheck)) {
			row22.setVisibility(View.GONE);
		} else {
			sparkCheckText.setText(inspectionData.sparkCheck);
		}
		// Nothing in this method sets a row back to VISIBLE. A row hidden by one call stays hidden
		// for later calls on the same inflated view, even if the new value differs.
		if ("正常".equals(inspectionData.beltCheck)) {
			row23.setVisibility(View.GONE);
		} else {
			beltCheckText.setText(inspectionData.beltCheck);
		}
		if ("正常".equals(inspectionData.speakerCheck)) {
			row24.setVisibility(View.GONE);
		} else {
			speakerCheckText.setText(inspectionData.speakerCheck);
		}
		if ("正常".equals(inspectionData.engineAbnormalCheck)) {
			row25.setVisibility(View.GONE);
		} else {
			engineAbnormalCheckText.setText(inspectionData.engineAbnormalCheck);
		}
		if ("正常".equals(inspectionData.antifreezeCheck)) {
			row26.setVisibility(View.GONE);
		} else {
			antifreezeCheckText.setText(inspectionData.antifreezeCheck);
		}
		if ("正常".equals(inspectionData.brakeOilCheck)) {
			row27.setVisibility(View.GONE);
		} else {
			brakeOilCheckText.setText(inspectionData.brakeOilCheck);
		}
		// oilPipeCheck takes row 28 here. In the field declaration it appears near the end, so the
		// declaration order is not a guide to row numbers.
		if ("正常".equals(inspectionData.oilPipeCheck)) {
			row28.setVisibility(View.GONE);
		} else {
			oilPipeCheckText.setText(inspectionData.oilPipeCheck);
		}
		if ("正常".equals(inspectionData.glassWaterCheck)) {
			row29.setVisibility(View.GONE);
		} else {
			glassWaterCheckText.setText(inspectionData.glassWaterCheck);
		}
		if ("正常".equals(inspectionData.waterAgingCheck)) {
			row30.setVisibility(View.GONE);
		} else {
			waterAgingCheckText.setText(inspectionData.waterAgingCheck);
		}
		// batteryCheck controls row 31. It is separate from the battery consumable field, which
		// bindBasicInfo shows without hiding any row.
		if ("正常".equals(inspectionData.batteryCheck)) {
			row31.setVisibility(View.GONE);
		} else {
			batteryCheckText.setText(inspectionData.batteryCheck);
		}
		if ("正常".equals(inspectionData.wiperBladeCheck)) {
			row32.setVisibility(View.GONE);
		} else {
			wiperBladeCheckText.setText(inspectionData.wiperBladeCheck);
		}
		if ("正常".equals(inspectionData.steelJumpFireCheck)) {
			row33.setVisibility(View.GONE);
		} else {
			steelJumpFireCheckText.setText(inspectionData.steelJumpFireCheck);
		}
		if ("正常".equals(inspectionData.glassTankCheck)) {
			row34.setVisibility(View.GONE);
		} else {
			glassTankCheckText.setText(inspectionData.glassTankCheck);
		}
		if ("正常".equals(inspectionData.wiperMotorCheck)) {
			row35.setVisibility(View.GONE);
		} else {
			wiperMotorCheckText.setText(inspectionData.wiperMotorCheck);
		}
		if ("正常".equals(inspectionData.machineLockCheck)) {
			row36.setVisibility(View.GONE);
		} else {
			machineLockCheckText.setText(inspectionData.machineLockCheck);
		}
		if ("正常".equals(inspectionData.enginePipeCheck)) {
			row37.setVisibility(View.GONE);
		} else {
			enginePipeCheckText.setText(inspectionData.enginePipeCheck);
		}
		if ("正常".equals(inspectionData.pulleyAbnormalCheck)) {
			row38.setVisibility(View.GONE);
		} else {
			pulleyAbnormalCheckText.setText(inspectionData.pulleyAbnormalCheck);
		}
		if ("正常".equals(inspectionData.solarDoorCheck)) {
			row39.setVisibility(View.GONE);
		} else {
			solarDoorCheckText.setText(inspectionData.solarDoorCheck);
		}
		if ("正常".equals(inspectionData.generatorCheck)) {
			row40.setVisibility(View.GONE);
		} else {
			generatorCheckText.setText(inspectionData.generatorCheck);
		}
		if ("正常".equals(inspectionData.generatorBeltCheck)) {
			row41.setVisibility(View.GONE);
		} else {
			generatorBeltCheckText.setText(inspectionData.generatorBeltCheck);
		}
		if ("正常".equals(inspectionData.airBeltCheck)) {
			row42.setVisibility(View.GONE);
		} else {
			airBeltCheckText.setText(inspectionData.airBeltCheck);
		}
		if ("正常".equals(inspectionData.gearboxOilCheck)) {
			row43.setVisibility(View.GONE);
		} else {
			gearboxOilCheckText.setText(inspectionData.gearboxOilCheck);
		}
		if ("正常".equals(inspectionData.gearboxAbnormalCheck)) {
			row44.setVisibility(View.GONE);
		} else {
			gearboxAbnormalCheckText.setText(inspectionData.gearboxAbnormalCheck);
		}
		// shockGelCheck ends the range at row 45. bindTireChecks starts at row 46.
		if ("正常".equals(inspectionData.shockGelCheck)) {
			row45.setVisibility(View.GONE);
		} else {
			shockGelCheckText.setText(inspectionData.shockGelCheck);
		}
	}

	/**
	 * Writes the header and consumable values. Unlike the check methods, it hides no row.
	 */
	final void bindBasicInfo() {
		// The nine header fields, name through techSign, are copied as they are. A null value is
		// passed straight to setText, and an empty value leaves the view blank.
		nameText.setText(inspectionData.name);
		phoneText.setText(inspectionData.phone);
		vinText.setText(inspectionData.vin);
		serviceTimeText.setText(inspectionData.serviceTime);
		carTypeText.setText(inspectionData.carType);
		carPlateText.setText(inspectionData.carPlate);

		// The service cycle, next cycle and customer evaluation also get no "/" fallback, unlike
		// the consumables below.
		serviceCycleText.setText(inspectionData.serviceCycle);
		nextServiceCycleText.setText(inspectionData.nextServiceCycle);
		cusEvalText.setText(inspectionData.cusEval);

		techSignText.setText(inspectionData.techSign);
		// The condition tests the empty string first and then null. "".equals(null) is false, so
		// the null check is what sends a null value to the else branch. Example: engineOil null
		// gives "/", engineOil "" gives "/", and engineOil "4L" shows "4L".
		if (!"".equals(inspectionData.engineOil) && inspectionData.engineOil != null) {
			engineOilText.setText(inspectionData.engineOil);
		} else {
			engineOilText.setText("/");
		}
		// The same fallback applies to all nine consumable fields, from engineOil through
		// otherUse. Each one is checked independently, so one missing value does not affect the
		// others.
		if (!"".equals(inspectionData.machineFilter) && inspectionData.machineFilter != null) {
			machineFilterText.setText(inspectionData.machineFilter);
		} else {
			machineFilterText.setText("/");
		}
		if (!"".equals(inspectionData.airFilter) && inspectionData.airFilter != null) {
			airFilterText.setText(inspectionData.airFilter);
		} else {
			airFilterText.setText("/");
		}
		if (!"".equals(inspectionData.oilFilter) && inspectionData.oilFilter != null) {
			oilFilterText.setText(inspectionData.oilFilter);
		} else {
			oilFilterText.setText("/");
		}
		if (!"".equals(inspectionData.brakeOil) && inspectionData.brakeOil != null) {
			brakeOilText.setText(inspectionData.brakeOil);
		} else {
			brakeOilText.setText("/");
		}
		if (!"".equals(inspectionData.battery) && inspectionData.battery != null) {
			batteryText.setText(inspectionData.battery);
		} else {
			batteryText.setText("/");
		}
		if (!"".equals(inspectionData.engineAntiwearAgent) && inspectionData.engineAntiwearAgent != null) {
			engineAntiwearAgentText.setText(inspectionData.engineAntiwearAgent);
		} else {
			engineAntiwearAgentText.setText("/");
		}
		if (!"".equals(inspectionData.fuelAdditive) && inspectionData.fuelAdditive != null) {
			fuelAdditiveText.setText(inspectionData.fuelAdditive);
		} else {
			fuelAdditiveText.setText("/");
		}
		// otherUse is the last consumable. A value made only of spaces is not empty, so it is
		// shown as it is rather than replaced with "/".
		if (!"".equals(inspectionData.otherUse) && inspectionData.otherUse != null) {
			otherUseText.setText(inspectionData.otherUse);
		} else {
			otherUseText.setText("/");
		}
	}

	/**
	 * Fills every view field from rootView and must run after inflation. findViewById returns null
	 * for an id the layout lacks, and the matching setText or setVisibility call in a bind method
	 * would then throw. The casts throw ClassCastException if an id refers to a different view
	 * type.
	 */
	private void findBasicViews() {
		// The header and consumable views are looked up here directly. The check views are looked
		// up by the six helpers called at the end of this method.
		nameText = (TextView) rootView.findViewById(R.id.name);
		phoneText = (TextView) rootView.findViewById(R.id.phone);
		vinText = (TextView) rootView.findViewById(R.id.vin);
		serviceTimeText = (TextView) rootView.findViewById(R.id.service_time);
		carTypeText = (TextView) rootView.findViewById(R.id.car_type);
		carPlateText = (TextView) rootView.findViewById(R.id.car_plate);
		serviceCycleText = (TextView) rootView.findViewById(R.id.service_cycle);
		nextServiceCycleText = (TextView) rootView.findViewById(R.id.next_service_cycle);
		cusEvalText = (TextView) rootView.findViewById(R.id.cus_eval);
		techSignText = (TextView) rootView.findViewById(R.id.tech_sign);
		engineOilText = (TextView) rootView.findViewById(R.id.engine_oil);
		machineFilterText = (TextView) rootView.findViewById(R.id.machine_filter);
		airFilterText = (TextView) rootView.findViewById(R.id.air_filter);
		oilFilterText = (TextView) rootView.findViewById(R.id.oil_filter);
		brakeOilText = (TextView) rootView.findViewById(R.id.brake_oil);
		batteryText = (TextView) rootView.findViewById(R.id.battery);
		engineAntiwearAgentText = (TextView) rootView.findViewById(R.id.engine_antiwear_agent);
		fuelAdditiveText = (TextView) rootView.findViewById(R.id.fuel_additive);
		otherUseText = (TextView) rootView.findViewById(R.id.other_use);

		// The five section containers are looked up alongside the header views. Changing these ids
		// in the layout without changing them here leaves the fields null.
		computerRow = (LinearLayout) rootView.findViewById(R.id.diannao);
		chassisRow = (LinearLayout) rootView.findViewById(R.id.dipan);
		lightRow = (LinearLayout) rootView.findViewById(R.id.chedeng);
		sideRow = (LinearLayout) rootView.findViewById(R.id.chece);
		frontRow = (LinearLayout) rootView.findViewById(R.id.cheqian);
		// The six helper calls are independent of each other, so their order does not matter. All
		// of them must finish before any bind method runs.
		findRowViews();
		findCheckTexts();
		findTireViews();
		findLightViews();
		findOilViews();
		findSystemViews();
	}

	/**
	 * Performs 169 lookups, ids _22 to _190 in ascending order, each assigned to the row field
	 * with the same number. Adding a row means adding both the field and its lookup here, then
	 * pairing it in one of the bind methods.
	 */
	private void findRowViews() {
		// The lowest id, _22, pairs with sparkCheck in bindSafetyChecks.
		row22 = (LinearLayout) rootView.findViewById(R.id._22);
		row23 = (LinearLayout) rootView.findViewById(R.id._23);
		row24 = (LinearLayout) rootView.findViewById(R.id._24);
		row25 = (LinearLayout) rootView.findViewById(R.id._25);
		row26 = (LinearLayout) rootView.findViewById(R.id._26);
		row27 = (LinearLayout) rootView.findViewById(R.id._27);
		row28 = (LinearLayout) rootView.findViewById(R.id._28);
		row29 = (LinearLayout) rootView.findViewById(R.id._29);
		row30 = (LinearLayout) rootView.findViewById(R.id._30);
		row31 = (LinearLayout) rootView.findViewById(R.id._31);
		row32 = (LinearLayout) rootView.findViewById(R.id._32);
		row33 = (LinearLayout) rootView.findViewById(R.id._33);
		row34 = (LinearLayout) rootView.findViewById(R.id._34);
		row35 = (LinearLayout) rootView.findViewById(R.id._35);
		row36 = (LinearLayout) rootView.findViewById(R.id._36);
		row37 = (LinearLayout) rootView.findViewById(R.id._37);
		row38 = (LinearLayout) rootView.findViewById(R.id._38);
		row39 = (LinearLayout) rootView.findViewById(R.id._39);
		row40 = (LinearLayout) rootView.findViewById(R.id._40);
		row41 = (LinearLayout) rootView.findViewById(R.id._41);
		row42 = (LinearLayout) rootView.findViewById(R.id._42);
		row43 = (LinearLayout) rootView.findViewById(R.id._43);
		row44 = (LinearLayout) rootView.findViewById(R.id._44);
		row45 = (LinearLayout) rootView.findViewById(R.id._45);
		row46 = (LinearLayout) rootView.findViewById(R.id._46);
		row47 = (LinearLayout) rootView.findViewById(R.id._47);
		row48 = (LinearLayout) rootView.findViewById(R.id._48);
		row49 = (LinearLayout) rootView.findViewById(R.id._49);
		row50 = (LinearLayout) rootView.findViewById(R.id._50);
		row51 = (LinearLayout) rootView.findViewById(R.id._51);
		row52 = (LinearLayout) rootView.findViewById(R.id._52);
		row53 = (LinearLayout) rootView.findViewById(R.id._53);
		row54 = (LinearLayout) rootView.findViewById(R.id._54);
		row55 = (LinearLayout) rootView.findViewById(R.id._55);
		row56 = (LinearLayout) rootView.findViewById(R.id._56);
		row57 = (LinearLayout) rootView.findViewById(R.id._57);
		row58 = (LinearLayout) rootView.findViewById(R.id._58);
		row59 = (LinearLayout) rootView.findViewById(R.id._59);
		row60 = (LinearLayout) rootView.findViewById(R.id._60);
		row61 = (LinearLayout) rootView.findViewById(R.id._61);
		row62 = (LinearLayout) rootView.findViewById(R.id._62);
		row63 = (LinearLayout) rootView.findViewById(R.id._63);
		row64 = (LinearLayout) rootView.findViewById(R.id._64);
		row65 = (LinearLayout) rootView.findViewById(R.id._65);
		row66 = (LinearLayout) rootView.findViewById(R.id._66);
		row67 = (LinearLayout) rootView.findViewById(R.id._67);
		row68 = (LinearLayout) rootView.findViewById(R.id._68);
		row69 = (LinearLayout) rootView.findViewById(R.id._69);
		row70 = (LinearLayout) rootView.findViewById(R.id._70);
		row71 = (LinearLayout) rootView.findViewById(R.id._71);
		row72 = (LinearLayout) rootView.findViewById(R.id._72);
		row73 = (LinearLayout) rootView.findViewById(R.id._73);
		row74 = (LinearLayout) rootView.findViewById(R.id._74);
		row75 = (LinearLayout) rootView.findViewById(R.id._75);
		row76 = (LinearLayout) rootView.findViewById(R.id._76);
		row77 = (LinearLayout) rootView.findViewById(R.id._77);
		row78 = (LinearLayout) rootView.findViewById(R.id._78);
		row79 = (LinearLayout) rootView.findViewById(R.id._79);
		row80 = (LinearLayout) rootView.findViewById(R.id._80);
		row81 = (LinearLayout) rootView.findViewById(R.id._81);
		row82 = (LinearLayout) rootView.findViewById(R.id._82);
		row83 = (LinearLayout) rootView.findViewById(R.id._83);
		row84 = (LinearLayout) rootView.findViewById(R.id._84);
		row85 = (LinearLayout) rootView.findViewById(R.id._85);
		row86 = (LinearLayout) rootView.findViewById(R.id._86);
		row87 = (LinearLayout) rootView.findViewById(R.id._87);
		row88 = (LinearLayout) rootView.findViewById(R.id._88);
		row89 = (LinearLayout) rootView.findViewById(R.id._89);
		row90 = (LinearLayout) rootView.findViewById(R.id._90);
		row91 = (LinearLayout) rootView.findViewById(R.id._91);
		row92 = (LinearLayout) rootView.findViewById(R.id._92);
		row93 = (LinearLayout) rootView.findViewById(R.id._93);
		row94 = (LinearLayout) rootView.findViewById(R.id._94);
		row95 = (LinearLayout) rootView.findViewById(R.id._95);
		row96 = (LinearLayout) rootView.findViewById(R.id._96);
		row97 = (LinearLayout) rootView.findViewById(R.id._97);
		row98 = (LinearLayout) rootView.findViewById(R.id._98);
		row99 = (LinearLayout) rootView.findViewById(R.id._99);
		row100 = (LinearLayout) rootView.findViewById(R.id._100);
		row101 = (LinearLayout) rootView.findViewById(R.id._101);
		row102 = (LinearLayout) rootView.findViewById(R.id._102);
		row103 = (LinearLayout) rootView.findViewById(R.id._103);
		row104 = (LinearLayout) rootView.findViewById(R.id._104);
		row105 = (LinearLayout) rootView.findViewById(R.id._105);
		row106 = (LinearLayout) rootView.findViewById(R.id._106);
		row107 = (LinearLayout) rootView.findViewById(R.id._107);
		row108 = (LinearLayout) rootView.findViewById(R.id._108);
		row109 = (LinearLayout) rootView.findViewById(R.id._109);
		row110 = (LinearLayout) rootView.findViewById(R.id._110);
		row111 = (LinearLayout) rootView.findViewById(R.id._111);
		row112 = (LinearLayout) rootView.findViewById(R.id._112);
		row113 = (LinearLayout) rootView.findViewById(R.id._113);
		row114 = (LinearLayout) rootView.findViewById(R.id._114);
		row115 = (LinearLayout) rootView.findViewById(R.id._115);
		row116 = (LinearLayout) rootView.findViewById(R.id._116);
		row117 = (LinearLayout) rootView.findViewById(R.id._117);
		row118 = (LinearLayout) rootView.findViewById(R.id._118);
		row119 = (LinearLayout) rootView.findViewById(R.id._119);
		row120 = (LinearLayout) rootView.findViewById(R.id._120);
		row121 = (LinearLayout) rootView.findViewById(R.id._121);
		row122 = (LinearLayout) rootView.findViewById(R.id._122);
		row123 = (LinearLayout) rootView.findViewById(R.id._123);
		row124 = (LinearLayout) rootView.findViewById(R.id._124);
		row125 = (LinearLayout) rootView.findViewById(R.id._125);
		row126 = (LinearLayout) rootView.findViewById(R.id._126);
		row127 = (LinearLayout) rootView.findViewById(R.id._127);
		row128 = (LinearLayout) rootView.findViewById(R.id._128);
		row129 = (LinearLayout) rootView.findViewById(R.id._129);
		row130 = (LinearLayout) rootView.findViewById(R.id._130);
		row131 = (LinearLayout) rootView.findViewById(R.id._131);
		row132 = (LinearLayout) rootView.findViewById(R.id._132);
		row133 = (LinearLayout) rootView.findViewById(R.id._133);
		row134 = (LinearLayout) rootView.findViewById(R.id._134);
		row135 = (LinearLayout) rootView.findViewById(R.id._135);
		row136 = (LinearLayout) rootView.findViewById(R.id._136);
		row137 = (LinearLayout) rootView.findViewById(R.id._137);
		row138 = (LinearLayout) rootView.findViewById(R.id._138);
		row139 = (LinearLayout) rootView.findViewById(R.id._139);
		row140 = (LinearLayout) rootView.findViewById(R.id._140);
		row141 = (LinearLayout) rootView.findViewById(R.id._141);
		row142 = (LinearLayout) rootView.findViewById(R.id._142);
		row143 = (LinearLayout) rootView.findViewById(R.id._143);
		row144 = (LinearLayout) rootView.findViewById(R.id._144);
		row145 = (LinearLayout) rootView.findViewById(R.id._145);
		row146 = (LinearLayout) rootView.findViewById(R.id._146);
		row147 = (LinearLayout) rootView.findViewById(R.id._147);
		row148 = (LinearLayout) rootView.findViewById(R.id._148);
		row149 = (LinearLayout) rootView.findViewById(R.id._149);
		row150 = (LinearLayout) rootView.findViewById(R.id._150);
		row151 = (LinearLayout) rootView.findViewById(R.id._151);
		row152 = (LinearLayout) rootView.findViewById(R.id._152);
		row153 = (LinearLayout) rootView.findViewById(R.id._153);
		row154 = (LinearLayout) rootView.findViewById(R.id._154);
		row155 = (LinearLayout) rootView.findViewById(R.id._155);
		row156 = (LinearLayout) rootView.findViewById(R.id._156);
		row157 = (LinearLayout) rootView.findViewById(R.id._157);
		row158 = (LinearLayout) rootView.findViewById(R.id._158);
		row159 = (LinearLayout) rootView.findViewById(R.id._159);
		row160 = (LinearLayout) rootView.findViewById(R.id._160);
		row161 = (LinearLayout) rootView.findViewById(R.id._161);
		row162 = (LinearLayout) rootView.findViewById(R.id._162);
		row163 = (LinearLayout) rootView.findViewById(R.id._163);
		row164 = (LinearLayout) rootView.findViewById(R.id._164);
		row165 = (LinearLayout) rootView.findViewById(R.id._165);
		row166 = (LinearLayout) rootView.findViewById(R.id._166);
		row167 = (LinearLayout) rootView.findViewById(R.id._167);
		row168 = (LinearLayout) rootView.findViewById(R.id._168);
		row169 = (LinearLayout) rootView.findViewById(R.id._169);
		row170 = (LinearLayout) rootView.findViewById(R.id._170);
		row171 = (LinearLayout) rootView.findViewById(R.id._171);
		row172 = (LinearLayout) rootView.findViewById(R.id._172);
		row173 = (LinearLayout) rootView.findViewById(R.id._173);
		row174 = (LinearLayout) rootView.findViewById(R.id._174);
		row175 = (LinearLayout) rootView.findViewById(R.id._175);
		row176 = (LinearLayout) rootView.findViewById(R.id._176);
		row177 = (LinearLayout) rootView.findViewById(R.id._177);
		row178 = (LinearLayout) rootView.findViewById(R.id._178);
		row179 = (LinearLayout) rootView.findViewById(R.id._179);
		row180 = (LinearLayout) rootView.findViewById(R.id._180);
		row181 = (LinearLayout) rootView.findViewById(R.id._181);
		row182 = (LinearLayout) rootView.findViewById(R.id._182);
		row183 = (LinearLayout) rootView.findViewById(R.id._183);
		row184 = (LinearLayout) rootView.findViewById(R.id._184);
		row185 = (LinearLayout) rootView.findViewById(R.id._185);
		row186 = (LinearLayout) rootView.findViewById(R.id._186);
		row187 = (LinearLayout) rootView.findViewById(R.id._187);
		row188 = (LinearLayout) rootView.findViewById(R.id._188);
		row189 = (LinearLayout) rootView.findViewById(R.id._189);
		// The highest id, _190, pairs with frameSys, the last check in bindSystemChecks.
		row190 = (LinearLayout) rootView.findViewById(R.id._190);
	}

	/**
	 * Finds the 24 text views bound by bindSafetyChecks. Their order here matches the order in
	 * which that method pairs them with rows 22–45.
	 */
	private void findCheckTexts() {
		sparkCheckText = (TextView) rootView.findViewById(R.id.spark_check);
		beltCheckText = (TextView) rootView.findViewById(R.id.belt_check);
		speakerCheckText = (TextView) rootView.findViewById(R.id.speaker_check);
		engineAbnormalCheckText = (TextView) rootView.findViewById(R.id.engine_abnormal_check);
		antifreezeCheckText = (TextView) rootView.findViewById(R.id.antifreeze_check);
		brakeOilCheckText = (TextView) rootView.findViewById(R.id.brake_oil_check);
		oilPipeCheckText = (TextView) rootView.findViewById(R.id.oil_pipe_check);
		glassWaterCheckText = (TextView) rootView.findViewById(R.id.glass_water_check);
		waterAgingCheckText = (TextView) rootView.findViewById(R.id.water_aging_check);
		batteryCheckText = (TextView) rootView.findViewById(R.id.battery_check);
		wiperBladeCheckText = (TextView) rootView.findViewById(R.id.wiper_blade_check);
		steelJumpFireCheckText = (TextView) rootView.findViewById(R.id.steel_jump_fire_check);
		glassTankCheckText = (TextView) rootView.findViewById(R.id.glass_tank_check);
		wiperMotorCheckText = (TextView) rootView.findViewById(R.id.wiper_motor_check);
		machineLockCheckText = (TextView) rootView.findViewById(R.id.machine_lock_check);
		enginePipeCheckText = (TextView) rootView.findViewById(R.id.engine_pipe_check);
		pulleyAbnormalCheckText = (TextView) rootView.findViewById(R.id.pulley_abnormal_check);
		solarDoorCheckText = (TextView) rootView.findViewById(R.id.solar_door_check);
		generatorCheckText = (TextView) rootView.findViewById(R.id.generator_check);
		generatorBeltCheckText = (TextView) rootView.findViewById(R.id.generator_belt_check);
		airBeltCheckText = (TextView) rootView.findViewById(R.id.air_belt_check);
		gearboxOilCheckText = (TextView) rootView.findViewById(R.id.gearbox_oil_check);
		gearboxAbnormalCheckText = (TextView) rootView.findViewById(R.id.gearbox_abnormal_check);
		shockGelCheckText = (TextView) rootView.findViewById(R.id.shock_gel_check);
	}

	/**
	 * Finds the 30 text views used by bindTireChecks. The two blocks hold the left wheels and the
	 * right wheels, 15 views each.
	 */
	private void findTireViews() {
		tireTreadLeftfrontText = (TextView) rootView.findViewById(R.id.tire_tread_leftfront);
		pressureLeftfrontText = (TextView) rootView.findViewById(R.id.pressure_leftfront);
		tireWearCheckLeftfrontText = (TextView) rootView.findViewById(R.id.tire_wear_check_leftfront);
		brakeCheckLeftfrontText = (TextView) rootView.findViewById(R.id.brake_check_leftfront);
		brakeDiscCheckLeftfrontText = (TextView) rootView.findViewById(R.id.brake_disc_check_leftfront);
		mirrorCheckLeftText = (TextView) rootView.findViewById(R.id.mirror_check_left);
		doorAbnormalCheckLeftfrontText = (TextView) rootView.findViewById(R.id.door_abnormal_check_leftfront);
		outerDoorCheckLeftfrontText = (TextView) rootView.findViewById(R.id.outer_door_check_leftfront);
		doorAbnormalCheckLeftafterText = (TextView) rootView.findViewById(R.id.door_abnormal_check_leftafter);
		outerDoorCheckLeftafterText = (TextView) rootView.findViewById(R.id.outer_door_check_leftafter);
		tireTreadLeftafterText = (TextView) rootView.findViewById(R.id.tire_tread_leftafter);
		pressureLeftafterText = (TextView) rootView.findViewById(R.id.pressure_leftafter);
		tireWearCheckLeftafterText = (TextView) rootView.findViewById(R.id.tire_wear_check_leftafter);
		brakeCheckLeftafterText = (TextView) rootView.findViewById(R.id.brake_check_leftafter);
		brakeDiscCheckLeftafterText = (TextView) rootView.findViewById(R.id.brake_disc_check_leftafter);

		// The right-side block. It pairs with rows 61–75 in bindTireChecks.
		tireTreadRightfrontText = (TextView) rootView.findViewById(R.id.tire_tread_rightfront);
		pressureRightfrontText = (TextView) rootView.findViewById(R.id.pressure_rightfront);
		tireWearCheckRightfrontText = (TextView) rootView.findViewById(R.id.tire_wear_check_rightfront);
		brakeCheckRightfrontText = (TextView) rootView.findViewById(R.id.brake_check_rightfront);
		brakeDiscCheckRightfrontText = (TextView) rootView.findViewById(R.id.brake_disc_check_rightfront);
		mirrorCheckRightfrontText = (TextView) rootView.findViewById(R.id.mirror_check_rightfront);
		doorAbnormalCheckRightfrontText = (TextView) rootView.findViewById(R.id.door_abnormal_check_rightfront);
		outerDoorCheckRightfrontText = (TextView) rootView.findViewById(R.id.outer_door_check_rightfront);
		doorAbnormalCheckRightafterText = (TextView) rootView.findViewById(R.id.door_abnormal_check_rightafter);
		outerDoorCheckRightafterText = (TextView) rootView.findViewById(R.id.outer_door_check_rightafter);
		tireTreadRightafterText = (TextView) rootView.findViewById(R.id.tire_tread_rightafter);
		pressureRightafterText = (TextView) rootView.findViewById(R.id.pressure_rightafter);
		tireWearCheckRightafterText = (TextView) rootView.findViewById(R.id.tire_wear_check_rightafter);
		brakeCheckRightafterText = (TextView) rootView.findViewById(R.id.brake_check_rightafter);
		brakeDiscCheckRightafterText = (TextView) rootView.findViewById(R.id.brake_disc_check_rightafter);
	}

	/**
	 * Despite its name, finds the 55 text views used by bindChassisChecks, including the lamp
	 * views. The order of lookups matches rows 76–130.
	 */
	private void findLightViews() {
		roofCheckText = (TextView) rootView.findViewById(R.id.roof_check);
		roofDrainCheckText = (TextView) rootView.findViewById(R.id.roof_drain_check);
		brakeHoseCheckText = (TextView) rootView.findViewById(R.id.brake_hose_check);
		handBrakeCheckText = (TextView) rootView.findViewById(R.id.hand_brake_check);
		controlCheckText = (TextView) rootView.findViewById(R.id.control_check);
		brakeCheckText = (TextView) rootView.findViewById(R.id.brake_check);
		heatSysCheckText = (TextView) rootView.findViewById(R.id.heat_sys_check);
		fuseCheckText = (TextView) rootView.findViewById(R.id.fuse_check);
		highBeamLeftText = (TextView) rootView.findViewById(R.id.high_beam_left);
		dippBeamLeftText = (TextView) rootView.findViewById(R.id.dipp_beam_left);
		reverCheckLeftText = (TextView) rootView.findViewById(R.id.rever_check_left);
		interCheckFrontText = (TextView) rootView.findViewById(R.id.inter_check_front);
		coverCableLeftfrontText = (TextView) rootView.findViewById(R.id.cover_cable_leftfront);
		glassLeftfrontText = (TextView) rootView.findViewById(R.id.glass_leftfront);
		safeLeftfrontText = (TextView) rootView.findViewById(R.id.safe_leftfront);
		smallLeftfrontText = (TextView) rootView.findViewById(R.id.small_leftfront);
		steerBeamLeftfrontText = (TextView) rootView.findViewById(R.id.steer_beam_leftfront);
		doorLeftfrontText = (TextView) rootView.findViewById(R.id.door_leftfront);
		tireAbnormalLeftfrontText = (TextView) rootView.findViewById(R.id.tire_abnormal_leftfront);
		trunkCheckText = (TextView) rootView.findViewById(R.id.trunk_check);
		outletCheckColdText = (TextView) rootView.findViewById(R.id.outlet_check_cold);
		coverCableLeftafterText = (TextView) rootView.findViewById(R.id.cover_cable_leftafter);
		glassLeftafterText = (TextView) rootView.findViewById(R.id.glass_leftafter);
		safeLeftafterText = (TextView) rootView.findViewById(R.id.safe_leftafter);
		smallLeftafterText = (TextView) rootView.findViewById(R.id.small_leftafter);
		steerBeamLeftafterText = (TextView) rootView.findViewById(R.id.steer_beam_leftafter);
		doorLeftafterText = (TextView) rootView.findViewById(R.id.door_leftafter);
		tireAbnormalLeftafterText = (TextView) rootView.findViewById(R.id.tire_abnormal_leftafter);
		outletCheckWarmText = (TextView) rootView.findViewById(R.id.outlet_check_warm);
		coverCableRightafterText = (TextView) rootView.findViewById(R.id.cover_cable_rightafter);
		glassRightafterText = (TextView) rootView.findViewById(R.id.glass_rightafter);
		safeRightafterText = (TextView) rootView.findViewById(R.id.safe_rightafter);
		smallRightafterText = (TextView) rootView.findViewById(R.id.small_rightafter);
		steerBeamRightafterText = (TextView) rootView.findViewById(R.id.steer_beam_rightafter);
		doorRightafterText = (TextView) rootView.findViewById(R.id.door_rightafter);
		tireAbnormalRightafterText = (TextView) rootView.findViewById(R.id.tire_abnormal_rightafter);
		clutchCheckText = (TextView) rootView.findViewById(R.id.clutch_check);
		gearCheckText = (TextView) rootView.findViewById(R.id.gear_check);
		directionMachineCheckText = (TextView) rootView.findViewById(R.id.direction_machine_check);
		assemSwitchCheckText = (TextView) rootView.findViewById(R.id.assem_switch_check);
		steerForwardCheckText = (TextView) rootView.findViewById(R.id.steer_forward_check);
		outletRegulaCheckText = (TextView) rootView.findViewById(R.id.outlet_regula_check);
		conditionerCheckText = (TextView) rootView.findViewById(R.id.conditioner_check);
		engineIdleCheckText = (TextView) rootView.findViewById(R.id.engine_idle_check);
		highBeamRightText = (TextView) rootView.findViewById(R.id.high_beam_right);
		dippBeamRightText = (TextView) rootView.findViewById(R.id.dipp_beam_right);
		reverCheckRightText = (TextView) rootView.findViewById(R.id.rever_check_right);
		interCheckAfterText = (TextView) rootView.findViewById(R.id.inter_check_after);
		coverCableRightfrontText = (TextView) rootView.findViewById(R.id.cover_cable_rightfront);
		glassRightfrontText = (TextView) rootView.findViewById(R.id.glass_rightfront);
		safeRightfrontText = (TextView) rootView.findViewById(R.id.safe_rightfront);
		smallRightfrontText = (TextView) rootView.findViewById(R.id.small_rightfront);
		steerBeamRightfrontText = (TextView) rootView.findViewById(R.id.steer_beam_rightfront);
		doorRightfrontText = (TextView) rootView.findViewById(R.id.door_rightfront);
		tireAbnormalRightfrontText = (TextView) rootView.findViewById(R.id.tire_abnormal_rightfront);
	}

	/**
	 * Finds the 20 text views used by bindBodyChecks. The same per-wheel triples appear here in
	 * the order they take rows 131–150.
	 */
	private void findOilViews() {
		oilSpillCheckText = (TextView) rootView.findViewById(R.id.oil_spill_check);
		shockAbsorberSelText = (TextView) rootView.findViewById(R.id.shock_absorber_sel);
		steerDevLeftfrontText = (TextView) rootView.findViewById(R.id.steer_dev_leftfront);
		balanceLeftfrontText = (TextView) rootView.findViewById(R.id.balance_leftfront);
		brakePipeLeftfrontText = (TextView) rootView.findViewById(R.id.brake_pipe_leftfront);
		exhPipeText = (TextView) rootView.findViewById(R.id.exh_pipe);
		rubberFrontText = (TextView) rootView.findViewById(R.id.rubber_front);
		steerDevLeftafterText = (TextView) rootView.findViewById(R.id.steer_dev_leftafter);
		balanceLeftafterText = (TextView) rootView.findViewById(R.id.balance_leftafter);
		brakePipeLeftafterText = (TextView) rootView.findViewById(R.id.brake_pipe_leftafter);
		axisCheckText = (TextView) rootView.findViewById(R.id.axis_check);
		rubberCageText = (TextView) rootView.findViewById(R.id.rubber_cage);
		steerDevRightafterText = (TextView) rootView.findViewById(R.id.steer_dev_rightafter);
		balanceRightafterText = (TextView) rootView.findViewById(R.id.balance_rightafter);
		brakePipeRightafterText = (TextView) rootView.findViewById(R.id.brake_pipe_rightafter);
		aircondCheckText = (TextView) rootView.findViewById(R.id.aircond_check);
		rubberTailText = (TextView) rootView.findViewById(R.id.rubber_tail);
		steerDevRightfrontText = (TextView) rootView.findViewById(R.id.steer_dev_rightfront);
		balanceRightfrontText = (TextView) rootView.findViewById(R.id.balance_rightfront);
		brakePipeRightfrontText = (TextView) rootView.findViewById(R.id.brake_pipe_rightfront);
	}

	/**
	 * Finds the 40 text views used by bindSystemChecks. The lookup order matches the binding order
	 * for rows 151–190, not the order of the field declaration.
	 */
	private void findSystemViews() {
		instruCheckText = (TextView) rootView.findViewById(R.id.instru_check);
		engineSysCheckText = (TextView) rootView.findViewById(R.id.engine_sys_check);
		gearSysCheckText = (TextView) rootView.findViewById(R.id.gear_sys_check);
		brakeSysCheckText = (TextView) rootView.findViewById(R.id.brake_sys_check);
		airbagSysCheckText = (TextView) rootView.findViewById(R.id.airbag_sys_check);
		instruSysCheckText = (TextView) rootView.findViewById(R.id.instru_sys_check);
		airHeatSysCheckText = (TextView) rootView.findViewById(R.id.air_heat_sys_check);
		centralLockSysCheckText = (TextView) rootView.findViewById(R.id.central_lock_sys_check);
		centerModCheckText = (TextView) rootView.findViewById(R.id.center_mod_check);
		theftSysCheckText = (TextView) rootView.findViewById(R.id.theft_sys_check);
		radioSysText = (TextView) rootView.findViewById(R.id.radio_sys);
		interControlCheckText = (TextView) rootView.findViewById(R.id.inter_control_check);
		steerSysCheckText = (TextView) rootView.findViewById(R.id.steer_sys_check);
		centralEleEquipText = (TextView) rootView.findViewById(R.id.central_ele_equip);
		driveSysCheckText = (TextView) rootView.findViewById(R.id.drive_sys_check);
		naviSysCheckText = (TextView) rootView.findViewById(R.id.navi_sys_check);
		clutchSysCheckText = (TextView) rootView.findViewById(R.id.clutch_sys_check);
		steerPowerSysText = (TextView) rootView.findViewById(R.id.steer_power_sys);
		suspenSysCheckText = (TextView) rootView.findViewById(R.id.suspen_sys_check);
		auxiHeatSysText = (TextView) rootView.findViewById(R.id.auxi_heat_sys);
		distanceConSysText = (TextView) rootView.findViewById(R.id.distance_con_sys);
		eleSunControlText = (TextView) rootView.findViewById(R.id.ele_sun_control);
		leftHeadControlText = (TextView) rootView.findViewById(R.id.left_head_control);
		rightHeadControlText = (TextView) rootView.findViewById(R.id.right_head_control);
		autoLightSwitchText = (TextView) rootView.findViewById(R.id.auto_light_switch);
		eleDriveSysText = (TextView) rootView.findViewById(R.id.ele_drive_sys);
		parkAuxiSysText = (TextView) rootView.findViewById(R.id.park_auxi_sys);
		driverSeatText = (TextView) rootView.findViewById(R.id.driver_seat);
		casoPumpSysText = (TextView) rootView.findViewById(R.id.caso_pump_sys);
		rangeControlText = (TextView) rootView.findViewById(R.id.range_control);
		presCheckText = (TextView) rootView.findViewById(R.id.pres_check);
		brakeRegCheckText = (TextView) rootView.findViewById(R.id.brake_reg_check);
		disControlCheckText = (TextView) rootView.findViewById(R.id.dis_control_check);
		phoneCheckText = (TextView) rootView.findViewById(R.id.phone_check);
		beltTenCheckText = (TextView) rootView.findViewById(R.id.belt_ten_check);
		eleDeviceCheckText = (TextView) rootView.findViewById(R.id.ele_device_check);
		gatewayCheckText = (TextView) rootView.findViewById(R.id.gateway_check);
		eleCentralSysText = (TextView) rootView.findViewById(R.id.ele_central_sys);
		voiceConSysText = (TextView) rootView.findViewById(R.id.voice_con_sys);
		// frameSys is the last lookup, matching its last place in bindSystemChecks at row 190.
		frameSysText = (TextView) rootView.findViewById(R.id.frame_sys);
	}
}
