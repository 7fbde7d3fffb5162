/*
 * Runs survey requests through SurveyApi with the session id kept by BaseManager, and keeps the
 * survey files on disk in step with the server. Every network call is wrapped by sendObservable. A
 * successful edit or delete removes the survey's cached archive and folder. loadFilesZip saves the
 * archive, unpacks it and then calls fillFromCache to point each attachment at its file.
 * loadImageThumbnail and checkAndFillNewAttachments do their reading inside fromCallable, so
 * nothing is read until the Observable is subscribed.
 */
package io.torbenia.pandoratest.manager;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.api.ApiUtilsKt;
import io.torbenia.pandoratest.api.SurveyApi;
import io.torbenia.pandoratest.model.ListResponse;
import io.torbenia.pandoratest.model.survey.Attachment;
import io.torbenia.pandoratest.model.survey.Kind;
import io.torbenia.pandoratest.model.survey.SortDirection;
import io.torbenia.pandoratest.model.survey.SortType;
import io.torbenia.pandoratest.model.survey.Survey;
import io.torbenia.pandoratest.util.IntentUtils;
import io.torbenia.pandoratest.util.ResourcesUtils;
import io.reactivex.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Wraps SurveyApi with the stored session id. Downloaded survey files are kept in the cache folder
 * "surveys": the archive as {id}.zip and its unpacked files in the folder {id}.
 */
public class SurveyManager extends BaseManager {
    /**
     * Items per page asked for by loadList; the page number is sent as the caller gives it.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Lower bound in pixels for both sides of a decoded thumbnail.
     */
    private static final int THUMBNAIL_SIZE = 256;

    private final SurveyApi mApi;

    public SurveyManager(DataStorage dataStorage, SurveyApi api) {
        super(dataStorage);
        mApi = api;
    }

    /**
     * Deletes every downloaded survey file.
     */
    public void clearSurveysCache() {
        // deleteRecursive tolerates a folder that does not exist, so clearing an empty cache does
        // nothing.
        deleteRecursive(getSurveysDir());
    }

    public Observable<ListResponse<Survey>> loadList(String query, SortType sortType, SortDirection direction, int page) {
        // Query, sort and page come from the caller; the other filter arguments of getList are
        // passed as null.
        return sendObservable(mApi.getList(getSessionId(), null, null, query, null, sortType, direction, page, PAGE_SIZE));
    }

    public Observable<List<Kind>> loadKinds() {
        // Unwraps the list response so subscribers get only its content.
        return sendObservable(mApi.getKinds(getSessionId()).map(ListResponse::getContent));
    }

    public Observable<Survey> create(Survey survey, List<Attachment> newAttachments) {
        // The survey and its new attachments go to the server in a single create call.
        return sendObservable(mApi.create(getSessionId(), survey, newAttachments));
    }

    /**
     * Saves the fields, deletes the removed files, uploads the added ones and returns the survey
     * as the server holds it afterwards.
     */
    public Observable<Survey> edit(Survey survey, List<Attachment> deleted, List<Attachment> added) {
        // Read once so that every request of this edit uses the same session.
        final String sessionId = getSessionId();
        final long surveyId = survey.getId();
        // concatWith subscribes each request only after the one before completes: the field save
        // runs first, then each deletion in list order.
        Observable<Response<ResponseBody>> requests = mApi.edit(sessionId, survey);
        for (Attachment attachment : deleted) {
            requests = requests.concatWith(mApi.deleteFile(sessionId, attachment.getId()));
        }
        // With no added files the survey is fetched again to get its current state; otherwise the
        // addFiles answer serves as the result.
        Observable<Survey> result = added.isEmpty()
                ? mApi.getSurvey(sessionId, surveyId)
                : mApi.addFiles(sessionId, surveyId, added);
        // checkResponse throws on the first unsuccessful response, which ends the chain, so later
        // deletions and the result request are skipped. The cache is cleared only when all
        // requests succeeded, because the server copy has changed.
        return sendObservable(requests
                .doOnNext(SurveyManager::checkResponse)
                .ignoreElements()
                .doOnComplete(() -> deleteSurveyFiles(surveyId))
                .andThen(result));
    }

    public Observable<Boolean> delete(long surveyId) {
        // A failed delete emits false instead of an error, and the cached files are kept.
        return sendObservable(mApi.delete(getSessionId(), surveyId)
                .map(Response::isSuccessful)
                .doOnNext(success -> {
                    if (success) deleteSurveyFiles(surveyId);
                }));
    }

    /**
     * Fills the survey's files from the cache, or downloads and unpacks its archive. Emits whether
     * all files of the survey are available locally.
     */
    public Observable<Boolean> loadFilesZip(Survey survey) {
        // A fully cached survey needs no network call.
        if (fillFromCache(survey)) {
            return Observable.just(true);
        }
        return sendObservable(mApi.getFilesZip(getSessionId(), survey.getId())
                .map(response -> {
                    checkResponse(response);
                    // The archive sits directly in the surveys folder, which may not exist yet;
                    // mkdirs creates it first.
                    File archive = getArchiveFile(survey.getId());
                    getSurveysDir().mkdirs();
                    // The whole body is read into memory before saving; the method emits false
                    // when saveToFile reports failure.
                    if (!IntentUtils.saveToFile(archive, response.body().bytes())) {
                        return false;
                    }
                    // fillFromCache runs again after unpacking, both to set the attachment uris
                    // and to decide the emitted value.
                    unzip(archive, getSurveyDir(survey.getId()));
                    return fillFromCache(survey);
                }));
    }

    /**
     * Downloads one attachment into the survey's folder and emits its file uri.
     */
    public Observable<Uri> loadFile(Survey survey, Attachment attachment) {
        return sendObservable(mApi.getFile(getSessionId(), attachment.getId())
                .map(response -> {
                    checkResponse(response);
                    File dir = getSurveyDir(survey.getId());
                    dir.mkdirs();
                    File file = ApiUtilsKt.writeFile(response, dir, String.valueOf(attachment.getId()));
                    // A null from writeFile becomes an IOException with the generic error text, so
                    // subscribers get an error instead of a null uri.
                    if (file == null) {
                        throw new IOException(getString(R.string.error_undefined));
                    }
                    return Uri.fromFile(file);
                }));
    }

    /**
     * Emits nothing for an image still on the server (no uri): its row is bound again once the
     * survey's files are downloaded.
     */
    public Observable<Bitmap> loadImageThumbnail(ContentResolver resolver, Uri uri) {
        // A null uri means the image is still on the server.
        if (uri == null) {
            return Observable.empty();
        }
        return sendObservable(Observable.fromCallable(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size and allocates no pixels; the stream is
            // opened again below because this pass has consumed it.
            options.inJustDecodeBounds = true;
            try (InputStream stream = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(stream, null, options);
            }
            int sampleSize = 1;
            // The sample size doubles while both halved sides stay at or above 256. For a
            // 3000x2000 image: 2 gives 1500x1000, 4 gives 750x500, and 8 would give 375x250, which
            // is below 256, so it stops at 4.
            while (options.outWidth / (sampleSize * 2) >= THUMBNAIL_SIZE
                    && options.outHeight / (sampleSize * 2) >= THUMBNAIL_SIZE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            try (InputStream stream = resolver.openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
                // decodeStream returns null for data it cannot decode, and that case is turned
                // into an IOException.
                if (bitmap == null) {
                    throw new IOException(getString(R.string.error_undefined));
                }
                return bitmap;
            }
        }));
    }

    /**
     * Builds attachments from picked uris. A file that is neither a JPEG image nor a PDF, or whose
     * name is already attached to the survey, is skipped and reported in errors.
     */
    public Observable<List<Attachment>> checkAndFillNewAttachments(ContentResolver resolver, Survey survey,
                                                                  List<Uri> uris, StringBuilder errors) {
        return sendObservable(Observable.fromCallable(() -> {
            List<Attachment> attachments = new ArrayList<>();
            // Each accepted name is added to this set, so a name repeated within the picked uris
            // is caught as well as one already attached.
            Set<String> filenames = survey.getFilenames();
            for (Uri uri : uris) {
                // Falls back to the last path segment and to size 0 when the provider's query
                // gives no name or size.
                String name = uri.getLastPathSegment();
                long size = 0;
                try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        // getColumnIndex returns -1 for a column the provider lacks, so those
                        // columns are skipped.
                        if (nameIndex >= 0 && !cursor.isNull(nameIndex)) name = cursor.getString(nameIndex);
                        if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) size = cursor.getLong(sizeIndex);
                    }
                }
                // The check runs on the lowercased name, but the original name is kept for the
                // attachment and the error text.
                if (name == null || !(ResourcesUtils.isImage(name.toLowerCase()) || ResourcesUtils.isPdf(name.toLowerCase()))) {
                    appendError(errors, getString(R.string.error_survey_file_type, name));
                } else if (!filenames.add(name)) {
                    appendError(errors, getString(R.string.error_survey_file_exists, name));
                } else {
                    attachments.add(Attachment.newInstance(uri, name, size));
                }
            }
            return attachments;
        }));
    }

    private static void appendError(StringBuilder errors, String error) {
        // Errors are separated by newlines, with none before the first.
        if (errors.length() > 0) {
            errors.append('\n');
        }
        errors.append(error);
    }

    /**
     * Points each attachment at its unpacked file, if the archive is cached, and reports whether
     * the survey is then fully loaded.
     */
    private boolean fillFromCache(Survey survey) {
        // Attachments get a uri only when the archive is cached; the loading check below runs in
        // either case.
        File archive = getArchiveFile(survey.getId());
        if (archive.exists()) {
            survey.setArchiveFile(archive);
            File dir = getSurveyDir(survey.getId());
            if (survey.getFiles() != null) {
                for (Attachment attachment : survey.getFiles()) {
                    // Only the name part of the attachment name is used, matching the flat layout
                    // that unzip produces.
                    File file = new File(dir, new File(String.valueOf(attachment.getName())).getName());
                    if (file.exists()) {
                        attachment.setUri(Uri.fromFile(file));
                    }
                }
            }
        }
        // The result comes from the survey's own checkLoading and isLoaded, not from the loop
        // above.
        survey.checkLoading();
        return survey.isLoaded();
    }

    /**
     * Every file entry is written straight into dir. Folders inside the archive are not recreated,
     * so two entries with the same file name in different folders leave only the later one.
     */
    private static void unzip(File archive, File dir) throws IOException {
        dir.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(archive))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                // Only the name part is kept, so an entry cannot leave the folder
                try (OutputStream out = new FileOutputStream(new File(dir, new File(entry.getName()).getName()))) {
                    int len;
                    while ((len = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }
    }

    /**
     * The HttpException carries the response, so subscribers can read its status.
     */
    private static void checkResponse(Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
    }

    private void deleteSurveyFiles(long surveyId) {
        // Removes the archive and the unpacked folder; either one being missing is ignored.
        getArchiveFile(surveyId).delete();
        deleteRecursive(getSurveyDir(surveyId));
    }

    private static void deleteRecursive(File file) {
        // listFiles returns null for a plain or missing file. Children are deleted first because a
        // folder can only be deleted once it is empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    private static File getSurveysDir() {
        // Every survey file lives below this folder, which clearSurveysCache removes as a whole.
        return new File(getCacheDir(), "surveys");
    }

    private static File getSurveyDir(long surveyId) {
        return new File(getSurveysDir(), String.valueOf(surveyId));
    }

    private static File getArchiveFile(long surveyId) {
        // The archive sits beside its folder: survey 12 has surveys/12.zip and surveys/12.
        return new File(getSurveysDir(), surveyId + ".zip");
    }
}
