/*
 * Client for appointment, referral, speciality, doctor, schedule and prescription endpoints, built
 * on Retrofit and RxJava. Each public method calls the matching method of the inherited mService,
 * an implementation of the nested AppointmentsService interface. It then passes the resulting
 * Observable through the inherited send before returning it. Every call carries the caller's
 * session id in the mgfoms_sessionid header. The methods that create or shift appointments first
 * turn Date values into strings with the ApiUtilsKt formatters.
 */
package io.torbenia.pandoratest.api;

import io.torbenia.pandoratest.model.ListResponse;
import io.torbenia.pandoratest.model.appointment.DoctorAppointment;
import io.torbenia.pandoratest.model.appointment.DoctorSpeciality;
import io.torbenia.pandoratest.model.appointment.MedicalOrganization;
import io.torbenia.pandoratest.model.appointment.Prescription;
import io.torbenia.pandoratest.model.appointment.Referral;
import io.torbenia.pandoratest.model.appointment.Schedule;
import io.reactivex.Observable;

import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AppointmentsApi extends BaseApi<AppointmentsApi.AppointmentsService> {

    /**
     * Passes the service interface class up to BaseApi; the methods below rely on the inherited
     * mService being an AppointmentsService.
     */
    public AppointmentsApi() {
        super(AppointmentsService.class);
    }

    interface AppointmentsService {
        @GET("/sizl/emias/appointment/list")
        Observable<ListResponse<DoctorAppointment>> getAppointments(@Header("mgfoms_sessionid") String sessionId);

        @GET("/sizl/emias/referral/list")
        Observable<ListResponse<Referral>> getReferrals(@Header("mgfoms_sessionid") String sessionId);

        @GET("/sizl/emias/speciality/list/")
        Observable<ListResponse<DoctorSpeciality>> getSpecialities(@Header("mgfoms_sessionid") String sessionId);

        /**
         * Three methods share this doctor-list path and differ only in their query parameters:
         * specialityId here, referralId plus appointmentType next, and none in getDoctors.
         */
        @GET("/sizl/emias/doctor/list/")
        Observable<ListResponse<MedicalOrganization>> getDoctorsBySpeciality(@Header("mgfoms_sessionid") String sessionId, @Query("specialityId") long specialityId);

        @GET("/sizl/emias/doctor/list/")
        Observable<ListResponse<MedicalOrganization>> getDoctorsByReferral(@Header("mgfoms_sessionid") String sessionId, @Query("referralId") long referralId, @Query("appointmentType") long appointmentType);

        @GET("/sizl/emias/doctor/list/")
        Observable<ListResponse<MedicalOrganization>> getDoctors(@Header("mgfoms_sessionid") String sessionId);

        /**
         * Cancellation is a POST, but it carries the appointment id as a query parameter rather
         * than in a body.
         */
        @POST("/sizl/emias/appointment/cancel")
        Observable<ResponseBody> cancelAppointment(@Header("mgfoms_sessionid") String sessionId, @Query("appointmentId") long appointmentId);

        /**
         * Four schedule variants share one path. All their extra parameters are long, so Java
         * tells the overloads apart only by count, and swapping two ids in a call compiles without
         * error.
         */
        @GET("/sizl/emias/doctor/schedule")
        Observable<Schedule> getSchedule(@Header("mgfoms_sessionid") String sessionId, @Query("doctorId") long doctorId, @Query("doctorComplexId") long complexId);

        @GET("/sizl/emias/doctor/schedule")
        Observable<Schedule> getScheduleByReferral(@Header("mgfoms_sessionid") String sessionId, @Query("doctorId") long doctorId, @Query("doctorComplexId") long complexId, @Query("referralId") long referralId);

        @GET("/sizl/emias/doctor/schedule")
        Observable<Schedule> getScheduleByAppointment(@Header("mgfoms_sessionid") String sessionId, @Query("doctorId") long doctorId, @Query("doctorComplexId") long complexId, @Query("appointmentId") long appointmentId);

        @GET("/sizl/emias/doctor/schedule")
        Observable<Schedule> getScheduleByAppointment(@Header("mgfoms_sessionid") String sessionId, @Query("doctorId") long doctorId, @Query("doctorComplexId") long complexId, @Query("referralId") long referralId, @Query("appointmentId") long appointmentId);

        /**
         * The second createAppointment adds referralId as the fourth query parameter; the arity (7
         * versus 8) selects the overload.
         */
        @POST("/sizl/emias/appointment/create/")
        Observable<DoctorAppointment> createAppointment(@Header("mgfoms_sessionid") String sessionId, @Query("doctorId") long doctorId, @Query("doctorComplexId") long doctorComplexId, @Query("date") String date, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("appointmentType") long type);

        @POST("/sizl/emias/appointment/create/")
        Observable<DoctorAppointment> createAppointment(@Header("mgfoms_sessionid") String sessionId, @Query("doctorId") long doctorId, @Query("doctorComplexId") long doctorComplexId, @Query("referralId") long referralId, @Query("date") String date, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("appointmentType") long type);

        @POST("/sizl/emias/appointment/shift/")
        Observable<DoctorAppointment> shiftAppointment(@Header("mgfoms_sessionid") String sessionId, @Query("date") String date, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("appointmentId") long id);

        @GET("/sizl/emias/prescription/list")
        Observable<ListResponse<Prescription>> getPrescriptions(@Header("mgfoms_sessionid") String sessionId);

        /**
         * Boolean query values are written in their string form, true or false.
         */
        @GET("/sizl/emias/appointment/setReminders")
        Observable<ResponseBody> setReminders(@Header("mgfoms_sessionid") String sessionId, @Query("id") long appointmentId, @Query("emailReminder") boolean emailReminder, @Query("pushReminder") boolean pushReminder);
    }

    public Observable<ListResponse<DoctorAppointment>> getAppointments(String sessionId) {
        Observable<ListResponse<DoctorAppointment>> observable = mService.getAppointments(sessionId);
        return send(observable);
    }

    public Observable<ListResponse<Referral>> getReferrals(String sessionId) {
        Observable<ListResponse<Referral>> observable = mService.getReferrals(sessionId);
        return send(observable);
    }

    public Observable<ListResponse<DoctorSpeciality>> getSpecialities(String sessionId) {
        Observable<ListResponse<DoctorSpeciality>> observable = mService.getSpecialities(sessionId);
        return send(observable);
    }

    public Observable<ListResponse<MedicalOrganization>> getDoctorsBySpeciality(String sessionId, long specialityId) {
        Observable<ListResponse<MedicalOrganization>> observable = mService.getDoctorsBySpeciality(sessionId, specialityId);
        return send(observable);
    }

    /**
     * The vaccinations argument is forwarded as the appointmentType query parameter.
     */
    public Observable<ListResponse<MedicalOrganization>> getDoctorsByReferral(String sessionId, long referralId, long vaccinations) {
        Observable<ListResponse<MedicalOrganization>> observable = mService.getDoctorsByReferral(sessionId, referralId, vaccinations);
        return send(observable);
    }

    public Observable<ResponseBody> cancelAppointment(String sessionId, long appointmentId) {
        Observable<ResponseBody> observable = mService.cancelAppointment(sessionId, appointmentId);
        return send(observable);
    }

    public Observable<Schedule> getSchedule(String sessionId, long doctorId, long doctorComplexId) {
        Observable<Schedule> observable = mService.getSchedule(sessionId, doctorId, doctorComplexId);
        return send(observable);
    }

    public Observable<Schedule> getScheduleByReferral(String sessionId, long doctorId, long doctorComplexId, long referralId) {
        Observable<Schedule> observable = mService.getScheduleByReferral(sessionId, doctorId, doctorComplexId, referralId);
        return send(observable);
    }

    public Observable<Schedule> getScheduleByAppointment(String sessionId, long doctorId, long doctorComplexId, long appointmentId) {
        Observable<Schedule> observable = mService.getScheduleByAppointment(sessionId, doctorId, doctorComplexId, appointmentId);
        return send(observable);
    }

    /**
     * Five-argument overload: referralId comes before appointmentId here and in the service call.
     * Both are long, so the order must be kept by hand.
     */
    public Observable<Schedule> getScheduleByAppointment(String sessionId, long doctorId, long doctorComplexId, long referralId, long appointmentId) {
        Observable<Schedule> observable = mService.getScheduleByAppointment(sessionId, doctorId, doctorComplexId, referralId, appointmentId);
        return send(observable);
    }

    /**
     * Builds the request from the appointment rather than from separate ids. doctorId and
     * doctorComplexId come from it, date is formatted with formatDate, and the slot bounds
     * fromDate and toDate with formatDateTime. The appointment is dereferenced at once, so a null
     * one throws NullPointerException before any request exists.
     */
    public Observable<DoctorAppointment> createAppointment(String sessionId, Date date, DoctorAppointment appointment, long appointmentType) {
        Observable<DoctorAppointment> observable = mService.createAppointment(sessionId, appointment.getDoctorId(), appointment.getDoctorComplexId(), ApiUtilsKt.formatDate(date), ApiUtilsKt.formatDateTime(appointment.getFromDate()), ApiUtilsKt.formatDateTime(appointment.getToDate()), appointmentType);
        return send(observable);
    }

    /**
     * Same as above, with a referral. referralId is last in this signature but is passed fourth to
     * the service, right after doctorComplexId.
     */
    public Observable<DoctorAppointment> createAppointment(String sessionId, Date date, DoctorAppointment appointment, long appointmentType, long referralId) {
        Observable<DoctorAppointment> observable = mService.createAppointment(sessionId, appointment.getDoctorId(), appointment.getDoctorComplexId(), referralId, ApiUtilsKt.formatDate(date), ApiUtilsKt.formatDateTime(appointment.getFromDate()), ApiUtilsKt.formatDateTime(appointment.getToDate()), appointmentType);
        return send(observable);
    }

    /**
     * Identifies the existing appointment by appointment.getId() and sends date plus its fromDate
     * and toDate times; no doctor ids are sent.
     */
    public Observable<DoctorAppointment> shiftAppointment(String sessionId, Date date, DoctorAppointment appointment) {
        Observable<DoctorAppointment> observable = mService.shiftAppointment(sessionId, ApiUtilsKt.formatDate(date), ApiUtilsKt.formatDateTime(appointment.getFromDate()), ApiUtilsKt.formatDateTime(appointment.getToDate()), appointment.getId());
        return send(observable);
    }

    public Observable<ListResponse<Prescription>> getPrescriptions(String sessionId) {
        Observable<ListResponse<Prescription>> observable = mService.getPrescriptions(sessionId);
        return send(observable);
    }

    /**
     * pushReminders is sent under the query name pushReminder, and appointmentId under id.
     */
    public Observable<ResponseBody> setReminders(String sessionId, long appointmentId, boolean emailReminder, boolean pushReminders) {
        Observable<ResponseBody> observable = mService.setReminders(sessionId, appointmentId, emailReminder, pushReminders);
        return send(observable);
    }
}
