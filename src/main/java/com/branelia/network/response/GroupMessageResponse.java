package com.branelia.network.response;

public class GroupMessageResponse extends GyBaseResponse {
}
