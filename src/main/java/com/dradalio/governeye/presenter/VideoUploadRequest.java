/*
 * Holds the state of one video upload: the local file, an optional compressed copy, a numeric
 * status, the S3 object key and a file id. From these it derives the path to upload, the object's
 * URL and its file name. The caller must set the S3 key with setS3FilePath before
 * getS3AbsoluteFilePath or getS3FileName are used.
 */
package com.dradalio.governeye.presenter;

import com.dradalio.governeye.utils.AWSUploadUtil;

public class VideoUploadRequest {

    int status;
    boolean isCompressionEnabled;
    String orginalAbsolutefilePath;
    String compressedAbsolutefilePath;
    String s3FilePath;
    int governeyeFileID;

    public VideoUploadRequest(String orginalAbsolutefilePath, boolean isCompressionEnabled) {

        // The initial status is 0 with compression enabled and 1 without; setStatus can later
        // replace it with any value.
        if(isCompressionEnabled) {
           this.status = 0;
        } else {
            this.status = 1;
        }
        this.orginalAbsolutefilePath = orginalAbsolutefilePath;
        // Seeded with the original path, so getFilePathtoUploadOnS3 returns a usable path before
        // setCompressedAbsolutefilePath is called; until then both branches give the original
        // file.
        this.compressedAbsolutefilePath = orginalAbsolutefilePath;
        this.isCompressionEnabled = isCompressionEnabled;
    }

    public  void setGoverneyeFileID(int id){
        this.governeyeFileID = id;
    }
    public int getGoverneyeFileID(){
        return this.governeyeFileID;
    }
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrginalAbsolutefilePath() {
        return orginalAbsolutefilePath;
    }

    public String getFilePathtoUploadOnS3(){
        if(isCompressionEnabled){
            return this.compressedAbsolutefilePath;
        } else {
            return this.orginalAbsolutefilePath;
        }
    }

    public void setCompressedAbsolutefilePath(String compressedAbsolutefilePath) {
        this.compressedAbsolutefilePath = compressedAbsolutefilePath;
    }

    public String getS3FilePath() {
        return s3FilePath;
    }

    /**
     * The key is appended as-is to the bucket base (the S3 replacement and its upload bucket when
     * "governeye.s3.url" is set), with no encoding and no separator
     * handling.
     */
    public String getS3AbsoluteFilePath() {
        String endpoint = AWSUploadUtil.getS3Endpoint();
        if (endpoint != null) {
            return endpoint + AWSUploadUtil.getS3BucketName() + "/" + this.s3FilePath;
        }
        // With no endpoint, the key is added after the fixed bucket prefix, which ends in a slash;
        // e.g. key videos/a.mp4 ends the URL with example-upload-bucket/videos/a.mp4.
        return "https://s3-ap-south-1.amazonaws.com/example-upload-bucket/"+this.s3FilePath;
    }

    public String getS3FileName() {
        // Returns the last segment after "/": videos/2/a.mp4 gives a.mp4, and a key with no slash
        // is returned whole. split drops trailing empty strings, so videos/ gives videos. Throws
        // NullPointerException if the key was never set.
        String filePathArray[] = s3FilePath.split("/");
        return filePathArray[filePathArray.length-1];
    }

    public void setS3FilePath(String s3FilePath) {
        this.s3FilePath = s3FilePath;
    }

    @Override
    public String toString() {
        return "VideoUploadRequest{" +
                "status=" + status +
                ", isCompressionEnabled=" + isCompressionEnabled +
                ", orginalAbsolutefilePath='" + orginalAbsolutefilePath + '\'' +
                ", compressedAbsolutefilePath='" + compressedAbsolutefilePath + '\'' +
                ", s3FilePath='" + s3FilePath + '\'' +
                ", governeyeFileID=" + governeyeFileID +
                '}';
    }
}
