package com.branelia.network.response;

public class LearnWeekRankResponse extends GyBaseResponse {
}
