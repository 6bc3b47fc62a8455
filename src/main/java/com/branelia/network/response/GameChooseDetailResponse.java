package com.branelia.network.response;

public class GameChooseDetailResponse extends GyBaseResponse {
}
