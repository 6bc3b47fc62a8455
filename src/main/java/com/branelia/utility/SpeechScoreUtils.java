/*
 * Turns speech-recognizer output into word scores, sentence results and lesson scores.
 * parseRecognizeResult parses the raw string into WordScore objects. scoreRecognition rescores
 * them with the strictness level stored in SharedPreferences and rates the mean from 1 to 5.
 * applyScoresToCaption stores the result on a caption, and updateLessonSpeakScore averages the
 * speaking captions into a 0–10 lesson score. getDisplayScore adds one point and clamps the lesson
 * score for display. The most recent word list and result are also kept in static fields that are
 * shared process-wide.
 */
package com.branelia.utility;

import android.text.TextUtils;

import com.branelia.manager.LessonCacheManager;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDCaptionModel.ScoreColor;
import com.branelia.network.model.HDCaptionModel.WordScore;
import com.branelia.network.model.HDLessonInfoModel;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class SpeechScoreUtils {

	/** 单句的词打分结果 */
	public static ArrayList<WordScore> wordScores;

	/** 当前的评分对象 */
	public static SpeakScoreResult currentResult;

	/**
	 * A US-locale format so the decimal separator is always '.', which Float.parseFloat can read
	 * back. It rounds to two decimals with DecimalFormat's default half-even mode.
	 */
	private static DecimalFormat scoreFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

	/** 错误类型 */
	private static String[] errorTypeCodes = new String[] {
			"ErrorType04", "ErrorType13", "ErrorType15", "ErrorType17", "ErrorType20"
	};

	/**
	 * 计算关卡总分，取值范围为[0, 10]
	 * @param lessonInfo 关卡打分后的
	 * @return
	 */
	public static float getDisplayScore(HDLessonInfoModel lessonInfo) {
		// Example: a speakScore of 7.3 gives 8.3, which formats to "8.30" and parses back to 8.3.
		// A speakScore of 9.5 becomes 10.5 and is clamped to 10.
		float score = lessonInfo.speakScore + 1; // 放水策略，多一分
		String tempStr = scoreFormat.format(score); // 保留两位小数，方便后续处理
		score = Float.parseFloat(tempStr);

		float result = 0;
		if (score >= 10) {
			result = 10;
		} else if (score <= 0) {
			result = 0;
		} else {
			result = score;
		}

		return result;
	}

	/** 辨音的识别级别，0-严格，1-中等，2-宽松 */
	public static int getRecognizeLevel() {
		// Returns 1 when no level has been saved yet.
		return SharedPreferencesUtils.getInt("recognize_level", 1); // 默认中等
	}

	/**
	 * 计算选词识别的句子分数
	 * @param wordScores	识别出的单词对应的打分
	 * @return
	 */
	public static SpeakScoreResult scoreRecognition(int recgLevel, ArrayList<WordScore> wordScores) {
		// Rescores every word in place by recgLevel and rounds each score. It then caps the mean
		// at 1 and maps it to a level from 1 to 5. Any recgLevel other than 0 or 1 is treated as
		// lenient. An empty list gives an average of 0, so the level
		// is 1.
		SpeakScoreResult scoreObj = new SpeakScoreResult();

		// Only the list reference is stored. Because the strategies below change the same
		// WordScore objects, the static field sees the rescored values.
		SpeechScoreUtils.wordScores = wordScores;
		SpeechScoreUtils.currentResult = scoreObj;

		/* 根据识别难度切换一些分数 */
		if (recgLevel == 0) {
			applyStrictScoring(wordScores); // 识别严格
		} else if (recgLevel == 1) {
			applyNormalScoring(wordScores); // 普通打分
		} else {
			applyLenientScoring(wordScores); // 识别宽松
		}

		float wordScoresSum = 0;
		for (WordScore word : wordScores) {
			// Each word is rounded before it is added, so the sum is made from the values callers
			// will see.
			String tempStr = scoreFormat.format(word.score); // 保留两位小数，后续不必再做处理
			word.score = Float.parseFloat(tempStr);

			wordScoresSum += word.score;
		}

		// 计算均分，这里不需要再乘以10
		scoreObj.averageScore = wordScores.isEmpty() ? 0 : wordScoresSum / wordScores.size();
		// Example: word scores 0.9, 0.7 and 0.55 sum to 2.15. Their mean 0.7166… rounds to 0.72,
		// which gives level 4.
		String tempStr = scoreFormat.format(scoreObj.averageScore); // 保留两位小数，方便后续处理
		scoreObj.averageScore = Float.parseFloat(tempStr);

		// Word scores can exceed 1, for example confidence 0.95 + 0.2 = 1.15, so the mean is
		// capped here.
		if (scoreObj.averageScore > 1) {
			scoreObj.averageScore = 1;
		}

		/* 评级 */

		if (scoreObj.averageScore >= 0.8f) {
			// Bands: ≥0.8 gives 5, ≥0.65 gives 4, ≥0.5 gives 3, ≥0.4 gives 2, and anything lower
			// gives 1.
			scoreObj.level = 5;
		} else if (scoreObj.averageScore >= 0.65f) {
			scoreObj.level = 4;
		} else if (scoreObj.averageScore >= 0.5f) {
			scoreObj.level = 3;
		} else if (scoreObj.averageScore >= 0.4f) {
			scoreObj.level = 2;
		} else {
			scoreObj.level = 1;
		}

		return scoreObj;
	}

	/**
	 * 保留位数
	 * @param num
	 * @param precision
	 * @return
	 */
	public static String formatDecimal(float num, int precision) {
		// The "#" integer part prints no leading zero. For example, precision 2 and 0.8888 give
		// ".89", which the check below turns into "0.89".
		String formatStr = "#.";
		for (int i = 0; i < precision; i++) {
			formatStr += "0";
		}

		DecimalFormat format = new DecimalFormat(formatStr, DecimalFormatSymbols.getInstance(Locale.US));
		String result = format.format(num);
		if (result.startsWith(".")) { // e.g. .8888
			result = "0" + result; // e.g. 0.8888
		}
		return result;
	}

	/**
	 * 解析识别到的音频识别结果，这里不分析识别正确的单词位置，丢给上层做
	 * @param result
	 * @return
	 */
	public static ArrayList<WordScore> parseRecognizeResult(String result) {
		GyLog.d("parseRecognizeResult：" + result);
		ArrayList<WordScore> wordScores = new ArrayList<>();
		if (!TextUtils.isEmpty(result)) {
			// Each space-separated token must have at least five colon-separated fields: word,
			// confidence, two fields that are ignored, and an error field. The error field is
			// either "type" or "type;description". Score and level stay unset here;
			// scoreRecognition sets them.
			String[] words = result.split(" ");
			if (words != null) {
				int len = words.length;
				for (int i = 0; i < len; i++) {
					String[] splits = words[i].split(":");
					// Short tokens are skipped, including the empty ones that repeated spaces
					// produce.
					if (splits == null || splits.length <= 4) {
						continue;
					}

					GyLog.d("Result No." + i + ":" + words[i]);

					// A token whose numbers fail to parse is dropped, and the remaining tokens are
					// still processed.
					try {
						WordScore wordScore = new WordScore();
						wordScore.word = splits[0]; // 单词
						wordScore.confidence = Float.parseFloat(splits[1]); // 置信度，该分数是用于支撑错误类型返回值的依据
						// The index must be above 0, so a field that starts with ';' falls to the
						// else branch. There the whole field fails Float.parseFloat and the token
						// is dropped.
						if (splits[4].indexOf(";") > 0) {
							String errorType = splits[4].substring(0, splits[4].indexOf(";"));
							wordScore.errorType = Float.parseFloat(errorType); // 错误类型
							wordScore.errors = splits[4].substring(splits[4].indexOf(";") + 1); // 具体的错误描述
						} else {
							wordScore.errorType = Float.parseFloat(splits[4]); // 错误类型
						}

						wordScores.add(wordScore);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		return wordScores;
	}

	/** 设置选词识别级别，0-严格，1-中等，2-宽松 */
	public static void setRecognizeLevel(int level) {
		// Uses the same key that getRecognizeLevel reads.
		SharedPreferencesUtils.putInt("recognize_level", level);
	}

	/**
	 * 根据单个选词识别结果 + 字幕配置，给出合理的识别结果
	 */
	public static void applyScoresToCaption(HDCaptionModel caption, ArrayList<WordScore> wordScores) {
		// The caption holds the same WordScore objects as the argument, so the rescoring below
		// also changes what the caption shows.
		caption.wordScores.clear();
		caption.wordScores.addAll(wordScores);

		SpeakScoreResult scoreResult = scoreRecognition(SpeechScoreUtils.getRecognizeLevel(),
				wordScores);

		// 记录单词音频
		for (WordScore word : wordScores) {
			// This runs after scoring, so each word is recorded with the colour level that scoring
			// just set.
			LessonCacheManager.getInstance().addWordVoice(word.word, word.level);
		}

		caption.speakAverWordScore = scoreResult.averageScore;
		caption.speakLevel = scoreResult.level;
	}

	/**
	 * 根据各个字幕的口语得分，更新总的口语评分
	 */
	public static void updateLessonSpeakScore(HDLessonInfoModel lessonInfo, ArrayList<HDCaptionModel> captionList) {
		// 计算口语评分
		float sentenceSum = 0;
		// Only captions that are speaking lines count toward the average.
		int sentenceCount = 0;
		for (HDCaptionModel caption : captionList) {
			if (caption.isSpeakLine()) {
				sentenceSum += caption.speakAverWordScore;
				sentenceCount++;
			}
		}

		// With no speaking lines the sum stays 0, so the lesson score becomes 0.
		float averScore = sentenceSum;
		if (sentenceCount > 0) {
			averScore = sentenceSum / sentenceCount;
		}

		// Scales the 0–1 caption averages to 0–10. For example, captions at 0.8 and 0.6 give 7.0,
		// which getDisplayScore shows as 8.
		lessonInfo.speakScore = averScore * 10;
	}

	/**************************************************************************************
	 * 各种打分策略
	 **************************************************************************************/

	/**
	 * 严格识别的打分策略
	 * @param wordScores
	 */
	private static void applyStrictScoring(ArrayList<WordScore> wordScores) {
		// The first matching branch wins. errorType 1 is treated as a recognised word and scored
		// from its confidence; other types get fixed scores. For example, type 1 at confidence
		// 0.25 scores 0.35 yellow, and type 2 at confidence 0.6 scores 0.5 green.
		for (WordScore word : wordScores) {
			if (word.errorType == 1 && word.confidence >= 0.3f) { // 识别出的单词，需要综合判定正确错误的问题
				word.score = word.confidence + 0.2f;
				word.level = ScoreColor.GREEN;
			} else if (word.errorType == 1 && word.confidence >= 0.2f) {
				word.score = word.confidence + 0.1f;
				word.level = ScoreColor.YELLOW;
			} else if (word.errorType == 1 && word.confidence < 0.2f) {
				word.score = word.confidence;
				word.level = ScoreColor.RED;
			} else if (word.errorType != 1 && word.confidence >= 0.5f) { // 未识别出的单词，放水为0.5
				word.score = 0.5f;
				word.level = ScoreColor.GREEN;
			} else if (word.errorType != 1 && word.confidence >= 0.2f) {
				word.score = 0.3f;
				word.level = ScoreColor.YELLOW;
			} else if (word.errorType != 1 && word.confidence < 0.2f) {
				word.score = word.confidence;
				word.level = ScoreColor.RED;
			}
		}
	}

	/**
	 * 普通识别的打分策略
	 * @param wordScores
	 */
	private static void applyNormalScoring(ArrayList<WordScore> wordScores) {
		// Recognised words need confidence 0.4 here, not 0.3, to get the +0.2 bonus. Unrecognised
		// words score at most 0.2; for example, type 2 at confidence 0.7 gives 0.2 red.
		for (WordScore word : wordScores) {
			if (word.errorType == 1 && word.confidence >= 0.4f) { // 识别出的单词的分数调整
				word.score = word.confidence + 0.2f;
				word.level = ScoreColor.GREEN;
			} else if (word.errorType == 1 && word.confidence >= 0.2f) {
				word.score = word.confidence + 0.0f;
				word.level = ScoreColor.YELLOW;
			} else if (word.errorType == 1 && word.confidence < 0.2f) {
				word.score = word.confidence;
				word.level = ScoreColor.RED;
			} else if (word.errorType != 1 && word.confidence >= 0.5f) { // 未识别出的单词的分数调整
				word.score = 0.2f;
				word.level = ScoreColor.RED;
			} else if (word.errorType != 1 && word.confidence >= 0.2f) {
				word.score = 0.2f;
				word.level = ScoreColor.YELLOW;
			} else if (word.errorType != 1 && word.confidence < 0.2f) {
				word.score = word.confidence;
				word.level = ScoreColor.RED;
			}
		}
	}

	/**
	 * 宽松识别的打分策略
	 * @param wordScores
	 */
	private static void applyLenientScoring(ArrayList<WordScore> wordScores) {
		// Here recognised words need confidence 0.5 for the bonus, and confidence below 0.2 scores
		// 0 instead of the confidence itself. Unrecognised words at confidence 0.5 or more also
		// score 0 red, while confidence 0.2–0.5 scores 0.2 yellow.
		for (WordScore word : wordScores) {
			if (word.errorType == 1 && word.confidence >= 0.5f) {
				word.score = word.confidence + 0.2f;
				word.level = ScoreColor.GREEN;
			} else if (word.errorType == 1 && word.confidence >= 0.2f) {
				word.score = word.confidence + 0.0f;
				word.level = ScoreColor.YELLOW;
			} else if (word.errorType == 1 && word.confidence < 0.2f) {
				word.score = 0.0f;
				word.level = ScoreColor.RED;
			} else if (word.errorType != 1 && word.confidence >= 0.5f) {
				word.score = 0.0f;
				word.level = ScoreColor.RED;
			} else if (word.errorType != 1 && word.confidence >= 0.2f) {
				word.score = 0.2f;
				word.level = ScoreColor.YELLOW;
			} else if (word.errorType != 1 && word.confidence < 0.2f) {
				word.score = 0.0f;
				word.level = ScoreColor.RED;
			}
		}
	}

}
