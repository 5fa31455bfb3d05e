/*
 * Static helpers that build the S3 client and transfer utility used for uploads, and find an
 * unfinished upload to resume. getAmazonS3Client picks its credentials by whether the
 * governeye.s3.url system property is set. getTransferUtility builds on that client and, when the
 * property is set, points the client at that endpoint with path-style access. getTransferFileID
 * scans the utility's upload transfers for one whose file path matches the request. Both builder
 * methods read getS3Endpoint, so the client from getAmazonS3Client should be the one passed to
 * getTransferUtility for the two to agree.
 */
package com.dradalio.governeye.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.internal.StaticCredentialsProvider;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtilityOptions;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.dradalio.governeye.presenter.VideoUploadRequest;

import java.util.List;

public final class AWSUploadUtil {

    private static final String TAG = "AWSUploadUtil";

    /**
     * Returns null when no upload for the request's file is in progress, failed or paused;
     * completed, waiting or cancelled transfers are never returned.
     */
    @Nullable
    public static TransferObserver getTransferFileID(TransferUtility transferUtility, VideoUploadRequest videoUploadRequest) {
        TransferObserver objOfFileThatNeedsToBeUploaded = null;

        List<TransferObserver> uploadObserverList =
                transferUtility.getTransfersWithType(TransferType.UPLOAD);

        Logger.inf(TAG, "Upload percentage=>" + " Restart/Resume" + " -> " + "uploadObserverList count " + uploadObserverList.size() + " key to find " + videoUploadRequest);
        // Find the unfinished (in progress, failed or paused) upload for the request's file
        for (TransferObserver observer : uploadObserverList) {
            if (TransferState.IN_PROGRESS == observer.getState()
                    || TransferState.FAILED == observer.getState()
                    || TransferState.PAUSED == observer.getState()) {

                Logger.inf(TAG, "Upload percentage=>" + "Restart/Resume" + " -> " + observer.getId() + " >> " + observer.getKey() + " >> " + observer.getState() + " >> " + observer.getAbsoluteFilePath());

                // File paths are compared ignoring case, and the first matching observer wins.
                if (videoUploadRequest.getFilePathtoUploadOnS3().equalsIgnoreCase(observer.getAbsoluteFilePath())) {
                    objOfFileThatNeedsToBeUploaded = observer;
                    break;
                }
            }
        }

        return objOfFileThatNeedsToBeUploaded;
    }

    @NonNull
    public static AmazonS3Client getAmazonS3Client(Context context) {
        // Create an S3 client
        final int connectionTimeout = 30000;
        final int socketTimeout = 30000;
        final int maxErrorRetry = 3;

        ClientConfiguration clientConfiguration = new ClientConfiguration()
                .withConnectionTimeout(connectionTimeout)
                .withSocketTimeout(socketTimeout)
                .withMaxErrorRetry(maxErrorRetry)
                .withProtocol(Protocol.HTTPS);

        // Initialize the Amazon Cognito credentials provider; with the "governeye.s3.url" setting the
        // client uses fixed credentials for that S3 replacement instead (its endpoint is set in
        // getTransferUtility).
        String endpoint = getS3Endpoint();
        AWSCredentialsProvider credentialsProvider = endpoint != null
                ? new StaticCredentialsProvider(new BasicAWSCredentials("local", "local"))
                : new CognitoCachingCredentialsProvider(
                context.getApplicationContext(),
                "YOUR_IDENTITY_POOL_ID", // Identity pool ID
                Regions.AP_SOUTH_1 // Region
        );

        // The region is set to AP_SOUTH_1 here, but the builder in getTransferUtility later sets
        // it again from the loaded configuration.
        AmazonS3Client amazonS3Client = new AmazonS3Client(credentialsProvider, Region.getRegion(Regions.AP_SOUTH_1), clientConfiguration);
        amazonS3Client.setNotificationThreshold(512);
        return amazonS3Client;
    }

    /** The "governeye.s3.url" setting (an S3 replacement such as "http://host:port/"), or null for AWS. */
    @Nullable
    public static String getS3Endpoint() {
        return System.getProperty("governeye.s3.url");
    }

    @NonNull
    public static String getS3BucketName() {
        // Every call returns the same bucket name, whether or not an endpoint is configured.
        return "gsn-input-prod";
    }

    public static TransferUtility getTransferUtility(String mBucketName, AmazonS3Client amazonS3Client, Context context) {
        // Create data transfer utility
        TransferUtilityOptions transferUtilityOptions = new TransferUtilityOptions();
        // get processors
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // One transfer thread per processor, so an 8-core device runs up to 8 transfers at once.
        transferUtilityOptions.setTransferThreadPoolSize(availableProcessors);
        Logger.d(TAG, "Proccessors >>" + availableProcessors);

        TransferNetworkLossHandler transferNetworkLossHandler =
                TransferNetworkLossHandler.getInstance(context.getApplicationContext());

        // Initialize the AWS mobile client
        AWSMobileClient
                .getInstance()
                .initialize(context.getApplicationContext())
                .execute();

        TransferUtility transferUtility = TransferUtility.builder()
                .context(context.getApplicationContext())
                .awsConfiguration(AWSMobileClient.getInstance().getConfiguration())
                .transferUtilityOptions(transferUtilityOptions)
                .s3Client(amazonS3Client)
                .defaultBucket(mBucketName)
                .build();
        // The builder sets the client's region from awsconfiguration.json, which resets its
        // endpoint, so the S3 replacement is set only now.
        String endpoint = getS3Endpoint();
        if (endpoint != null) {
            amazonS3Client.setEndpoint(endpoint);
            // Path-style access puts the bucket in the URL path (host:port/bucket/key) rather than
            // in the host name.
            amazonS3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        }
        return transferUtility;
    }
}
