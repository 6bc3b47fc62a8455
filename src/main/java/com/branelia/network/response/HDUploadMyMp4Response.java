package com.branelia.network.response;

public class HDUploadMyMp4Response extends GyBaseResponse {
}
