/*
 * Shows one vehicle inspection sheet. When its view is created, the fragment inflates the sheet
 * layout and reads the stored phone and id from a private preferences file. It then shows a
 * loading dialog, binds a reference to each value cell and section container, and starts a
 * background thread with a request map keyed by the phone. The steps must run in that order: the
 * layout must exist before any lookup, and the phone must be read before the map is built. The
 * thread and the handler both get this fragment instance, so they can use its package-private view
 * fields.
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

import java.util.HashMap;
import java.util.Map;

import app.model.CarInspectionData;
import app.init.HttpClientHelper;

/**
 * CheckBillThread and CheckInfoHandler are used without imports, so both belong to this same
 * package. Java therefore lets them read and write the package-private fields below directly, with
 * no accessors.
 */
public class InspectionFragment extends Fragment {
    /**
     * Set on each onCreateView call and used as the root for every findViewById in the bind
     * methods. Those methods must therefore run after inflation. A later view creation replaces
     * it, and re-binding overwrites every view field with the new views.
     */
    private View rootView;

    /**
     * Section containers found in bindViews. Each is cast to LinearLayout, so the layout must
     * declare these ids as a LinearLayout or a subclass, or the cast throws ClassCastException
     * during onCreateView.
     */
    private LinearLayout computerLayout;
    private LinearLayout chassisLayout;
    private LinearLayout lightsLayout;
    private LinearLayout sideLayout;
    private LinearLayout frontLayout;

    /**
     * Header cells for customer, vehicle, service dates and consumables, bound directly in
     * bindViews rather than in a helper. The remaining blocks of fields follow the order of the
     * bind helpers, one block per helper.
     */
    TextView nameView;
    TextView phoneView;
    TextView vinView;
    TextView serviceTimeView;
    TextView carTypeView;
    TextView carPlateView;
    TextView serviceCycleView;
    TextView nextServiceCycleView;
    TextView cusEvalView;
    TextView techSignView;
    TextView engineOilView;
    TextView machineFilterView;
    TextView airFilterView;
    TextView oilFilterView;
    /**
     * Separate from brakeOilCheckView below: this one is bound to R.id.brake_oil and that one to
     * R.id.brake_oil_check. The same holds for batteryView and batteryCheckView, so writing to the
     * wrong field fills the wrong cell.
     */
    TextView brakeOilView;
    TextView batteryView;
    TextView engineAntiwearAgentView;
    TextView fuelAdditiveView;
    TextView otherUseView;

    /**
     * Cells bound by bindEngineViews, declared in the same order as that method looks them up.
     */
    TextView sparkCheckView;
    TextView beltCheckView;
    TextView speakerCheckView;
    TextView engineAbnormalCheckView;
    TextView antifreezeCheckView;
    TextView brakeOilCheckView;
    TextView oilPipeCheckView;
    TextView glassWaterCheckView;
    TextView waterAgingCheckView;
    TextView batteryCheckView;
    TextView wiperBladeCheckView;
    TextView steelJumpFireCheckView;
    TextView glassTankCheckView;
    TextView wiperMotorCheckView;
    TextView machineLockCheckView;
    TextView enginePipeCheckView;
    TextView pulleyAbnormalCheckView;
    TextView solarDoorCheckView;
    TextView generatorCheckView;
    TextView generatorBeltCheckView;
    TextView airBeltCheckView;
    TextView gearboxOilCheckView;
    TextView gearboxAbnormalCheckView;
    TextView shockGelCheckView;

    /**
     * Cells bound by bindTireViews. Besides tread, pressure, wear and brake cells, this block also
     * holds the mirror and door cells for each corner. The leftfront, leftafter, rightfront and
     * rightafter suffixes of the ids mark the corners.
     */
    TextView tireTreadLeftFrontView;
    TextView pressureLeftFrontView;
    TextView tireWearCheckLeftFrontView;
    TextView brakeCheckLeftFrontView;
    TextView brakeDiscCheckLeftFrontView;
    TextView mirrorCheckLeftView;
    TextView doorAbnormalCheckLeftFrontView;
    TextView outerDoorCheckLeftFrontView;
    TextView doorAbnormalCheckLeftAfterView;
    TextView outerDoorCheckLeftAfterView;
    TextView tireTreadLeftAfterView;
    TextView pressureLeftAfterView;
    TextView tireWearCheckLeftAfterView;
    TextView brakeCheckLeftAfterView;
    TextView brakeDiscCheckLeftAfterView;
    TextView tireTreadRightFrontView;
    TextView pressureRightFrontView;
    TextView tireWearCheckRightFrontView;
    TextView brakeCheckRightFrontView;
    TextView brakeDiscCheckRightFrontView;
    TextView mirrorCheckRightFrontView;
    TextView doorAbnormalCheckRightFrontView;
    TextView outerDoorCheckRightFrontView;
    TextView doorAbnormalCheckRightAfterView;
    TextView outerDoorCheckRightAfterView;
    TextView tireTreadRightAfterView;
    TextView pressureRightAfterView;
    TextView tireWearCheckRightAfterView;
    TextView brakeCheckRightAfterView;
    TextView brakeDiscCheckRightAfterView;

    /**
     * Cells bound by bindBodyViews. This block mixes roof, brake and lighting checks with
     * per-corner glass, door and tire cells and cabin controls, so the helper name does not bound
     * its contents.
     */
    TextView roofCheckView;
    TextView roofDrainCheckView;
    TextView brakeHoseCheckView;
    TextView handBrakeCheckView;
    TextView controlCheckView;
    /**
     * Bound to R.id.brake_check, which is a different cell from the per-corner
     * brakeCheckLeftFrontView and its siblings, whose ids carry a corner suffix.
     */
    TextView brakeCheckView;
    TextView heatSysCheckView;
    TextView fuseCheckView;
    TextView highBeamLeftView;
    TextView dippBeamLeftView;
    TextView reverCheckLeftView;
    TextView interCheckFrontView;
    TextView coverCableLeftFrontView;
    TextView glassLeftFrontView;
    TextView safeLeftFrontView;
    TextView smallLeftFrontView;
    TextView steerBeamLeftFrontView;
    TextView doorLeftFrontView;
    TextView tireAbnormalLeftFrontView;
    TextView trunkCheckView;
    TextView outletCheckColdView;
    TextView coverCableLeftAfterView;
    TextView glassLeftAfterView;
    TextView safeLeftAfterView;
    TextView smallLeftAfterView;
    TextView steerBeamLeftAfterView;
    TextView doorLeftAfterView;
    TextView tireAbnormalLeftAfterView;
    TextView outletCheckWarmView;
    TextView coverCableRightAfterView;
    TextView glassRightAfterView;
    TextView safeRightAfterView;
    TextView smallRightAfterView;
    TextView steerBeamRightAfterView;
    TextView doorRightAfterView;
    TextView tireAbnormalRightAfterView;
    TextView clutchCheckView;
    TextView gearCheckView;
    TextView directionMachineCheckView;
    TextView assemSwitchCheckView;
    TextView steerForwardCheckView;
    TextView outletRegulaCheckView;
    TextView conditionerCheckView;
    TextView engineIdleCheckView;
    TextView highBeamRightView;
    TextView dippBeamRightView;
    TextView reverCheckRightView;
    TextView interCheckAfterView;
    TextView coverCableRightFrontView;
    TextView glassRightFrontView;
    TextView safeRightFrontView;
    TextView smallRightFrontView;
    TextView steerBeamRightFrontView;
    TextView doorRightFrontView;
    TextView tireAbnormalRightFrontView;

    /**
     * Cells bound by bindChassisViews, including per-corner steering, balance and brake-pipe cells
     * plus aircond_check.
     */
    TextView oilSpillCheckView;
    TextView shockAbsorberSelView;
    TextView steerDevLeftFrontView;
    TextView balanceLeftFrontView;
    TextView brakePipeLeftFrontView;
    TextView exhPipeView;
    TextView rubberFrontView;
    TextView steerDevLeftAfterView;
    TextView balanceLeftAfterView;
    TextView brakePipeLeftAfterView;
    TextView axisCheckView;
    TextView rubberCageView;
    TextView steerDevRightAfterView;
    TextView balanceRightAfterView;
    TextView brakePipeRightAfterView;
    TextView aircondCheckView;
    TextView rubberTailView;
    TextView steerDevRightFrontView;
    TextView balanceRightFrontView;
    TextView brakePipeRightFrontView;

    /**
     * Cells bound by bindSystemViews, the largest block of single-instance system check cells.
     */
    TextView instruCheckView;
    TextView engineSysCheckView;
    TextView gearSysCheckView;
    TextView brakeSysCheckView;
    TextView airbagSysCheckView;
    TextView instruSysCheckView;
    TextView airHeatSysCheckView;
    TextView centralLockSysCheckView;
    TextView centerModCheckView;
    TextView theftSysCheckView;
    TextView radioSysView;
    TextView interControlCheckView;
    TextView steerSysCheckView;
    TextView centralEleEquipView;
    TextView driveSysCheckView;
    TextView naviSysCheckView;
    TextView clutchSysCheckView;
    TextView steerPowerSysView;
    TextView suspenSysCheckView;
    TextView auxiHeatSysView;
    TextView distanceConSysView;
    TextView eleSunControlView;
    TextView leftHeadControlView;
    TextView rightHeadControlView;
    TextView autoLightSwitchView;
    TextView eleDriveSysView;
    TextView parkAuxiSysView;
    TextView driverSeatView;
    TextView casoPumpSysView;
    TextView rangeControlView;
    TextView presCheckView;
    TextView brakeRegCheckView;
    TextView disControlCheckView;
    /**
     * Bound to R.id.phone_check, not to R.id.phone. The customer phone cell is phoneView, bound in
     * bindViews, and mixing the two puts a value in the wrong cell.
     */
    TextView phoneCheckView;
    TextView beltTenCheckView;
    TextView eleDeviceCheckView;
    TextView gatewayCheckView;
    TextView eleCentralSysView;
    TextView voiceConSysView;
    TextView frameSysView;

    /**
     * Nothing in this class assigns it, so it stays null until code in the same package sets it.
     * Any reader must allow for null.
     */
    CarInspectionData dataHelper;
    /**
     * Replaced by a fresh instance on every initData call, so a previous instance is dropped each
     * time the view is recreated. It is not passed to the thread started there.
     */
    HttpClientHelper networkClient;
    /**
     * Read from preferences in onCreateView and placed in the request map as its sole entry. Being
     * private, it reaches the thread only through that map.
     */
    private String userPhone;
    /**
     * Read together with the phone from the same preferences file. It is not put into the request
     * map, and it stays package-private for use within this package.
     */
    String userId;

    /**
     * Built during field initialisation with this fragment, so it exists before onCreateView runs.
     * It is never reassigned, so the same handler serves every view the fragment creates while the
     * instance lives.
     */
    Handler handler = new CheckInfoHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself; attaching here as well would add it twice. The container still supplies the
        // layout parameters.
        rootView = inflater.inflate(R.layout.my_jcd_yc, container, false);
        // getActivity() is non-null here because onCreateView runs while the fragment is attached.
        // MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("jcd", Context.MODE_PRIVATE);
        // getString returns the given default when the key is absent, so userPhone and userId are
        // never null. With no stored phone, the request goes out with that default.
        userPhone = sharedPreferences.getString("phone", "");
        userId = sharedPreferences.getString("id", "");

        // Shown before binding and before the request starts, so the dialog covers the whole
        // fetch. Nothing in this class dismisses it.
        LoadingDialogManager.getInstance().showLoading(getActivity());
        // Binding runs before initData, so every view field is already assigned by the time the
        // background thread exists and gets this fragment.
        bindViews();
        initData();
        // This returned view becomes the fragment's view. It is the same object that all bound
        // fields were looked up from.
        return rootView;
    }


    /**
     * Runs once per onCreateView. Each call creates a new network client and a new map and starts
     * a new thread, so recreating the view, for example when returning from the back stack, issues
     * another request.
     */
    private void initData() {
        networkClient = new HttpClientHelper();
        // A fresh map per call, holding a single entry. For example, a stored phone string S gives
        // a map of one key, "phone", mapped to S. No other value goes into the request here.
        Map<String, String> inspectionMap = new HashMap<String, String>();
        inspectionMap.put("phone", userPhone);
        // Loads the inspection record for the stored phone number in the background
        new CheckBillThread(InspectionFragment.this, inspectionMap).start();
    }

    /**
     * Each findViewById searches the whole inflated tree and returns null when the id is absent. A
     * field bound that way stays null, and writing text to it later throws NullPointerException. A
     * view that exists but is not a TextView makes its cast throw ClassCastException while
     * onCreateView is still running.
     */
    private void bindViews() {
        nameView = (TextView) rootView.findViewById(R.id.name);
        phoneView = (TextView) rootView.findViewById(R.id.phone);
        vinView = (TextView) rootView.findViewById(R.id.vin);
        serviceTimeView = (TextView) rootView.findViewById(R.id.service_time);
        carTypeView = (TextView) rootView.findViewById(R.id.car_type);
        carPlateView = (TextView) rootView.findViewById(R.id.car_plate);
        serviceCycleView = (TextView) rootView.findViewById(R.id.service_cycle);
        nextServiceCycleView = (TextView) rootView.findViewById(R.id.next_service_cycle);
        cusEvalView = (TextView) rootView.findViewById(R.id.cus_eval);
        techSignView = (TextView) rootView.findViewById(R.id.tech_sign);
        engineOilView = (TextView) rootView.findViewById(R.id.engine_oil);
        machineFilterView = (TextView) rootView.findViewById(R.id.machine_filter);
        airFilterView = (TextView) rootView.findViewById(R.id.air_filter);
        oilFilterView = (TextView) rootView.findViewById(R.id.oil_filter);
        brakeOilView = (TextView) rootView.findViewById(R.id.brake_oil);
        batteryView = (TextView) rootView.findViewById(R.id.battery);
        engineAntiwearAgentView = (TextView) rootView.findViewById(R.id.engine_antiwear_agent);
        fuelAdditiveView = (TextView) rootView.findViewById(R.id.fuel_additive);
        otherUseView = (TextView) rootView.findViewById(R.id.other_use);

        // Container lookups use the ids exactly as named in the layout, and each must resolve to a
        // LinearLayout.
        computerLayout = (LinearLayout) rootView.findViewById(R.id.diannao);
        chassisLayout = (LinearLayout) rootView.findViewById(R.id.dipan);
        lightsLayout = (LinearLayout) rootView.findViewById(R.id.chedeng);
        sideLayout = (LinearLayout) rootView.findViewById(R.id.chece);
        frontLayout = (LinearLayout) rootView.findViewById(R.id.cheqian);

        // The five helpers write disjoint sets of fields from the same rootView, so their relative
        // order does not matter. They must still run after rootView is set. Adding a cell means
        // declaring the field, adding its lookup to the matching helper and adding the id to the
        // layout.
        bindEngineViews();
        bindTireViews();
        bindBodyViews();
        bindChassisViews();
        bindSystemViews();
    }

    /**
     * Looks up the engine-bay check cells, whose ids mostly end in _check. The order matches the
     * field declarations, which keeps declarations and lookups easy to compare.
     */
    private void bindEngineViews() {
        sparkCheckView = (TextView) rootView.findViewById(R.id.spark_check);
        beltCheckView = (TextView) rootView.findViewById(R.id.belt_check);
        speakerCheckView = (TextView) rootView.findViewById(R.id.speaker_check);
        engineAbnormalCheckView = (TextView) rootView.findViewById(R.id.engine_abnormal_check);
        antifreezeCheckView = (TextView) rootView.findViewById(R.id.antifreeze_check);
        brakeOilCheckView = (TextView) rootView.findViewById(R.id.brake_oil_check);
        oilPipeCheckView = (TextView) rootView.findViewById(R.id.oil_pipe_check);
        glassWaterCheckView = (TextView) rootView.findViewById(R.id.glass_water_check);
        waterAgingCheckView = (TextView) rootView.findViewById(R.id.water_aging_check);
        batteryCheckView = (TextView) rootView.findViewById(R.id.battery_check);
        wiperBladeCheckView = (TextView) rootView.findViewById(R.id.wiper_blade_check);
        steelJumpFireCheckView = (TextView) rootView.findViewById(R.id.steel_jump_fire_check);
        glassTankCheckView = (TextView) rootView.findViewById(R.id.glass_tank_check);
        wiperMotorCheckView = (TextView) rootView.findViewById(R.id.wiper_motor_check);
        machineLockCheckView = (TextView) rootView.findViewById(R.id.machine_lock_check);
        enginePipeCheckView = (TextView) rootView.findViewById(R.id.engine_pipe_check);
        pulleyAbnormalCheckView = (TextView) rootView.findViewById(R.id.pulley_abnormal_check);
        solarDoorCheckView = (TextView) rootView.findViewById(R.id.solar_door_check);
        generatorCheckView = (TextView) rootView.findViewById(R.id.generator_check);
        generatorBeltCheckView = (TextView) rootView.findViewById(R.id.generator_belt_check);
        airBeltCheckView = (TextView) rootView.findViewById(R.id.air_belt_check);
        gearboxOilCheckView = (TextView) rootView.findViewById(R.id.gearbox_oil_check);
        gearboxAbnormalCheckView = (TextView) rootView.findViewById(R.id.gearbox_abnormal_check);
        shockGelCheckView = (TextView) rootView.findViewById(R.id.shock_gel_check);
    }

    /**
     * Binds tread, pressure, wear, brake and disc cells for each of the four corners, plus mirror
     * and door cells. The left mirror id is mirror_check_left while the right one is
     * mirror_check_rightfront, so the names do not follow one pattern and must be copied exactly.
     */
    private void bindTireViews() {
        tireTreadLeftFrontView = (TextView) rootView.findViewById(R.id.tire_tread_leftfront);
        pressureLeftFrontView = (TextView) rootView.findViewById(R.id.pressure_leftfront);
        tireWearCheckLeftFrontView = (TextView) rootView.findViewById(R.id.tire_wear_check_leftfront);
        brakeCheckLeftFrontView = (TextView) rootView.findViewById(R.id.brake_check_leftfront);
        brakeDiscCheckLeftFrontView = (TextView) rootView.findViewById(R.id.brake_disc_check_leftfront);
        mirrorCheckLeftView = (TextView) rootView.findViewById(R.id.mirror_check_left);
        doorAbnormalCheckLeftFrontView = (TextView) rootView.findViewById(R.id.door_abnormal_check_leftfront);
        outerDoorCheckLeftFrontView = (TextView) rootView.findViewById(R.id.outer_door_check_leftfront);
        doorAbnormalCheckLeftAfterView = (TextView) rootView.findViewById(R.id.door_abnormal_check_leftafter);
        outerDoorCheckLeftAfterView = (TextView) rootView.findViewById(R.id.outer_door_check_leftafter);
        tireTreadLeftAfterView = (TextView) rootView.findViewById(R.id.tire_tread_leftafter);
        pressureLeftAfterView = (TextView) rootView.findViewById(R.id.pressure_leftafter);
        tireWearCheckLeftAfterView = (TextView) rootView.findViewById(R.id.tire_wear_check_leftafter);
        brakeCheckLeftAfterView = (TextView) rootView.findViewById(R.id.brake_check_leftafter);
        brakeDiscCheckLeftAfterView = (TextView) rootView.findViewById(R.id.brake_disc_check_leftafter);
        tireTreadRightFrontView = (TextView) rootView.findViewById(R.id.tire_tread_rightfront);
        pressureRightFrontView = (TextView) rootView.findViewById(R.id.pressure_rightfront);
        tireWearCheckRightFrontView = (TextView) rootView.findViewById(R.id.tire_wear_check_rightfront);
        brakeCheckRightFrontView = (TextView) rootView.findViewById(R.id.brake_check_rightfront);
        brakeDiscCheckRightFrontView = (TextView) rootView.findViewById(R.id.brake_disc_check_rightfront);
        mirrorCheckRightFrontView = (TextView) rootView.findViewById(R.id.mirror_check_rightfront);
        doorAbnormalCheckRightFrontView = (TextView) rootView.findViewById(R.id.door_abnormal_check_rightfront);
        outerDoorCheckRightFrontView = (TextView) rootView.findViewById(R.id.outer_door_check_rightfront);
        doorAbnormalCheckRightAfterView = (TextView) rootView.findViewById(R.id.door_abnormal_check_rightafter);
        outerDoorCheckRightAfterView = (TextView) rootView.findViewById(R.id.outer_door_check_rightafter);
        tireTreadRightAfterView = (TextView) rootView.findViewById(R.id.tire_tread_rightafter);
        pressureRightAfterView = (TextView) rootView.findViewById(R.id.pressure_rightafter);
        tireWearCheckRightAfterView = (TextView) rootView.findViewById(R.id.tire_wear_check_rightafter);
        brakeCheckRightAfterView = (TextView) rootView.findViewById(R.id.brake_check_rightafter);
        brakeDiscCheckRightAfterView = (TextView) rootView.findViewById(R.id.brake_disc_check_rightafter);
    }

    /**
     * Binds the body and cabin cells, grouped by position: left front, then left after, right
     * after and right front, with single cells such as trunk_check and outlet_check_cold placed
     * between the groups. Each corner group has the same seven suffixed ids: cover_cable, glass,
     * safe, small, steer_beam, door and tire_abnormal.
     */
    private void bindBodyViews() {
        roofCheckView = (TextView) rootView.findViewById(R.id.roof_check);
        roofDrainCheckView = (TextView) rootView.findViewById(R.id.roof_drain_check);
        brakeHoseCheckView = (TextView) rootView.findViewById(R.id.brake_hose_check);
        handBrakeCheckView = (TextView) rootView.findViewById(R.id.hand_brake_check);
        controlCheckView = (TextView) rootView.findViewById(R.id.control_check);
        brakeCheckView = (TextView) rootView.findViewById(R.id.brake_check);
        heatSysCheckView = (TextView) rootView.findViewById(R.id.heat_sys_check);
        fuseCheckView = (TextView) rootView.findViewById(R.id.fuse_check);
        highBeamLeftView = (TextView) rootView.findViewById(R.id.high_beam_left);
        dippBeamLeftView = (TextView) rootView.findViewById(R.id.dipp_beam_left);
        reverCheckLeftView = (TextView) rootView.findViewById(R.id.rever_check_left);
        interCheckFrontView = (TextView) rootView.findViewById(R.id.inter_check_front);
        coverCableLeftFrontView = (TextView) rootView.findViewById(R.id.cover_cable_leftfront);
        glassLeftFrontView = (TextView) rootView.findViewById(R.id.glass_leftfront);
        safeLeftFrontView = (TextView) rootView.findViewById(R.id.safe_leftfront);
        smallLeftFrontView = (TextView) rootView.findViewById(R.id.small_leftfront);
        steerBeamLeftFrontView = (TextView) rootView.findViewById(R.id.steer_beam_leftfront);
        doorLeftFrontView = (TextView) rootView.findViewById(R.id.door_leftfront);
        tireAbnormalLeftFrontView = (TextView) rootView.findViewById(R.id.tire_abnormal_leftfront);
        trunkCheckView = (TextView) rootView.findViewById(R.id.trunk_check);
        outletCheckColdView = (TextView) rootView.findViewById(R.id.outlet_check_cold);
        coverCableLeftAfterView = (TextView) rootView.findViewById(R.id.cover_cable_leftafter);
        glassLeftAfterView = (TextView) rootView.findViewById(R.id.glass_leftafter);
        safeLeftAfterView = (TextView) rootView.findViewById(R.id.safe_leftafter);
        smallLeftAfterView = (TextView) rootView.findViewById(R.id.small_leftafter);
        steerBeamLeftAfterView = (TextView) rootView.findViewById(R.id.steer_beam_leftafter);
        doorLeftAfterView = (TextView) rootView.findViewById(R.id.door_leftafter);
        tireAbnormalLeftAfterView = (TextView) rootView.findViewById(R.id.tire_abnormal_leftafter);
        outletCheckWarmView = (TextView) rootView.findViewById(R.id.outlet_check_warm);
        coverCableRightAfterView = (TextView) rootView.findViewById(R.id.cover_cable_rightafter);
        glassRightAfterView = (TextView) rootView.findViewById(R.id.glass_rightafter);
        safeRightAfterView = (TextView) rootView.findViewById(R.id.safe_rightafter);
        smallRightAfterView = (TextView) rootView.findViewById(R.id.small_rightafter);
        steerBeamRightAfterView = (TextView) rootView.findViewById(R.id.steer_beam_rightafter);
        doorRightAfterView = (TextView) rootView.findViewById(R.id.door_rightafter);
        tireAbnormalRightAfterView = (TextView) rootView.findViewById(R.id.tire_abnormal_rightafter);
        clutchCheckView = (TextView) rootView.findViewById(R.id.clutch_check);
        gearCheckView = (TextView) rootView.findViewById(R.id.gear_check);
        directionMachineCheckView = (TextView) rootView.findViewById(R.id.direction_machine_check);
        assemSwitchCheckView = (TextView) rootView.findViewById(R.id.assem_switch_check);
        steerForwardCheckView = (TextView) rootView.findViewById(R.id.steer_forward_check);
        outletRegulaCheckView = (TextView) rootView.findViewById(R.id.outlet_regula_check);
        conditionerCheckView = (TextView) rootView.findViewById(R.id.conditioner_check);
        engineIdleCheckView = (TextView) rootView.findViewById(R.id.engine_idle_check);
        highBeamRightView = (TextView) rootView.findViewById(R.id.high_beam_right);
        dippBeamRightView = (TextView) rootView.findViewById(R.id.dipp_beam_right);
        reverCheckRightView = (TextView) rootView.findViewById(R.id.rever_check_right);
        interCheckAfterView = (TextView) rootView.findViewById(R.id.inter_check_after);
        coverCableRightFrontView = (TextView) rootView.findViewById(R.id.cover_cable_rightfront);
        glassRightFrontView = (TextView) rootView.findViewById(R.id.glass_rightfront);
        safeRightFrontView = (TextView) rootView.findViewById(R.id.safe_rightfront);
        smallRightFrontView = (TextView) rootView.findViewById(R.id.small_rightfront);
        steerBeamRightFrontView = (TextView) rootView.findViewById(R.id.steer_beam_rightfront);
        doorRightFrontView = (TextView) rootView.findViewById(R.id.door_rightfront);
        tireAbnormalRightFrontView = (TextView) rootView.findViewById(R.id.tire_abnormal_rightfront);
    }

    /**
     * Binds underbody cells. The per-corner steer_dev, balance and brake_pipe ids follow the same
     * corner suffixes as the tire and body helpers, mixed with single cells such as exh_pipe,
     * axis_check and rubber_cage.
     */
    private void bindChassisViews() {
        oilSpillCheckView = (TextView) rootView.findViewById(R.id.oil_spill_check);
        shockAbsorberSelView = (TextView) rootView.findViewById(R.id.shock_absorber_sel);
        steerDevLeftFrontView = (TextView) rootView.findViewById(R.id.steer_dev_leftfront);
        balanceLeftFrontView = (TextView) rootView.findViewById(R.id.balance_leftfront);
        brakePipeLeftFrontView = (TextView) rootView.findViewById(R.id.brake_pipe_leftfront);
        exhPipeView = (TextView) rootView.findViewById(R.id.exh_pipe);
        rubberFrontView = (TextView) rootView.findViewById(R.id.rubber_front);
        steerDevLeftAfterView = (TextView) rootView.findViewById(R.id.steer_dev_leftafter);
        balanceLeftAfterView = (TextView) rootView.findViewById(R.id.balance_leftafter);
        brakePipeLeftAfterView = (TextView) rootView.findViewById(R.id.brake_pipe_leftafter);
        axisCheckView = (TextView) rootView.findViewById(R.id.axis_check);
        rubberCageView = (TextView) rootView.findViewById(R.id.rubber_cage);
        steerDevRightAfterView = (TextView) rootView.findViewById(R.id.steer_dev_rightafter);
        balanceRightAfterView = (TextView) rootView.findViewById(R.id.balance_rightafter);
        brakePipeRightAfterView = (TextView) rootView.findViewById(R.id.brake_pipe_rightafter);
        aircondCheckView = (TextView) rootView.findViewById(R.id.aircond_check);
        rubberTailView = (TextView) rootView.findViewById(R.id.rubber_tail);
        steerDevRightFrontView = (TextView) rootView.findViewById(R.id.steer_dev_rightfront);
        balanceRightFrontView = (TextView) rootView.findViewById(R.id.balance_rightfront);
        brakePipeRightFrontView = (TextView) rootView.findViewById(R.id.brake_pipe_rightfront);
    }

    /**
     * Binds the system check cells in one flat sequence with no corner variants. Several ids
     * differ only by a suffix from ids in other helpers, such as instru_check here against
     * instru_sys_check, so each lookup must keep its exact id.
     */
    private void bindSystemViews() {
        instruCheckView = (TextView) rootView.findViewById(R.id.instru_check);
        engineSysCheckView = (TextView) rootView.findViewById(R.id.engine_sys_check);
        gearSysCheckView = (TextView) rootView.findViewById(R.id.gear_sys_check);
        brakeSysCheckView = (TextView) rootView.findViewById(R.id.brake_sys_check);
        airbagSysCheckView = (TextView) rootView.findViewById(R.id.airbag_sys_check);
        instruSysCheckView = (TextView) rootView.findViewById(R.id.instru_sys_check);
        airHeatSysCheckView = (TextView) rootView.findViewById(R.id.air_heat_sys_check);
        centralLockSysCheckView = (TextView) rootView.findViewById(R.id.central_lock_sys_check);
        centerModCheckView = (TextView) rootView.findViewById(R.id.center_mod_check);
        theftSysCheckView = (TextView) rootView.findViewById(R.id.theft_sys_check);
        radioSysView = (TextView) rootView.findViewById(R.id.radio_sys);
        interControlCheckView = (TextView) rootView.findViewById(R.id.inter_control_check);
        steerSysCheckView = (TextView) rootView.findViewById(R.id.steer_sys_check);
        centralEleEquipView = (TextView) rootView.findViewById(R.id.central_ele_equip);
        driveSysCheckView = (TextView) rootView.findViewById(R.id.drive_sys_check);
        naviSysCheckView = (TextView) rootView.findViewById(R.id.navi_sys_check);
        clutchSysCheckView = (TextView) rootView.findViewById(R.id.clutch_sys_check);
        steerPowerSysView = (TextView) rootView.findViewById(R.id.steer_power_sys);
        suspenSysCheckView = (TextView) rootView.findViewById(R.id.suspen_sys_check);
        auxiHeatSysView = (TextView) rootView.findViewById(R.id.auxi_heat_sys);
        distanceConSysView = (TextView) rootView.findViewById(R.id.distance_con_sys);
        eleSunControlView = (TextView) rootView.findViewById(R.id.ele_sun_control);
        leftHeadControlView = (TextView) rootView.findViewById(R.id.left_head_control);
        rightHeadControlView = (TextView) rootView.findViewById(R.id.right_head_control);
        autoLightSwitchView = (TextView) rootView.findViewById(R.id.auto_light_switch);
        eleDriveSysView = (TextView) rootView.findViewById(R.id.ele_drive_sys);
        parkAuxiSysView = (TextView) rootView.findViewById(R.id.park_auxi_sys);
        driverSeatView = (TextView) rootView.findViewById(R.id.driver_seat);
        casoPumpSysView = (TextView) rootView.findViewById(R.id.caso_pump_sys);
        rangeControlView = (TextView) rootView.findViewById(R.id.range_control);
        presCheckView = (TextView) rootView.findViewById(R.id.pres_check);
        brakeRegCheckView = (TextView) rootView.findViewById(R.id.brake_reg_check);
        disControlCheckView = (TextView) rootView.findViewById(R.id.dis_control_check);
        phoneCheckView = (TextView) rootView.findViewById(R.id.phone_check);
        beltTenCheckView = (TextView) rootView.findViewById(R.id.belt_ten_check);
        eleDeviceCheckView = (TextView) rootView.findViewById(R.id.ele_device_check);
        gatewayCheckView = (TextView) rootView.findViewById(R.id.gateway_check);
        eleCentralSysView = (TextView) rootView.findViewById(R.id.ele_central_sys);
        voiceConSysView = (TextView) rootView.findViewById(R.id.voice_con_sys);
        frameSysView = (TextView) rootView.findViewById(R.id.frame_sys);
    }
}
