package at.cyvovio.features.home.newsDetail.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import at.cyvovio.business.model.data.NewsElementConfig
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.components.webview.LaolaWebView
import at.cyvovio.ui.components.webview.WebDisplayMode
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import coil.request.ImageRequest

@Composable
fun TextImageElement(
    modifier: Modifier = Modifier,
    newsId: String,
    config: NewsElementConfig.TextImageConfig
) {
    Column(modifier = modifier) {
        // Title
        config.title?.takeIf { it.isNotBlank() }?.let { title ->
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                textAlign = TextAlign.Start,
                style = MaterialTheme.textStyle.bodyBlack,
                color = MaterialTheme.colors.primary
            )
        }

        // Imagen
        config.image?.takeIf { it.isNotBlank() }?.let {
            val caption = config.caption
            val imageCopyright = config.imageCopyright

            val bottomSpacing = if (caption.isNullOrBlank() && imageCopyright.isNullOrBlank())
                0.dp
            else
                MaterialTheme.dimensions.spacing2XS

            // The image is cropped to fill the full width. The clip comes after the padding, so
            // the rounded corners follow the image itself rather than the padded box.
            AppAsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(config.image)
                    .crossfade(true)
                    .build(),
                scale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = MaterialTheme.dimensions.spacingM,
                        bottom = bottomSpacing
                    )
                    .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXS))
            )

            // Pie de foto & copyright
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Pie de foto
                caption?.takeIf { it.isNotBlank() }?.let {
                    Text(
                        text = it,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.textStyle.caption.copy(lineHeight = 14.sp),
                        color = MaterialTheme.colors.secondary
                    )
                }

                // Copyright
                imageCopyright?.takeIf { it.isNotBlank() }?.let {
                    Text(
                        text = "© $it",
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.textStyle.caption.copy(lineHeight = 14.sp),
                        color = MaterialTheme.colors.secondary
                    )
                }
            }
        }

        // Cuerpo (WebView)
        config.text?.takeIf { it.isNotBlank() }?.let {
            // The body is treated as HTML in TEXT mode and keyed by the news id.
            LaolaWebView(
                htmlContent = it,
                mode = WebDisplayMode.TEXT,
                webViewKey = newsId
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun TextImageElementPreview() {
    Theme {
    }
}
